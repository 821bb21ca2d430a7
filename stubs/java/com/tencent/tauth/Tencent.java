// Stand-in for the QQ SDK's entry class (com.tencent.tauth.Tencent): there is no QQ app here.
// Sign-in completes only for the account a test or run set through setAccount, else it reports
// cancel; a share is kept (lastShare) and answered as sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	/** Seconds a sign-in stays valid, as the SDK hands it over in expires_in. */
	private static final long EXPIRES_IN = 7776000L;

	private static volatile String[] account;
	private static volatile Bundle lastShare;

	private String openId;
	private String accessToken;
	private long expiresIn;
	private String nickname;

	/** Test and run hook: the account sign-ins hand over; a null openId makes them cancel. */
	public static void setAccount(String openId, String accessToken, String nickname) {
		account = openId == null ? null : new String[] { openId, accessToken, nickname };
	}

	/** Test hook: the parameters of the last share, or null. */
	public static Bundle lastShare() {
		return lastShare;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		String[] signedIn = account;
		if (signedIn == null) {
			listener.onCancel();
			return;
		}
		openId = signedIn[0];
		accessToken = signedIn[1];
		nickname = signedIn[2];
		expiresIn = EXPIRES_IN;
		try {
			JSONObject answer = new JSONObject();
			answer.put("ret", 0);
			answer.put("openid", openId);
			answer.put("access_token", accessToken);
			answer.put("expires_in", expiresIn);
			listener.onComplete(answer);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}

	public void reAuth(Activity activity, String scope, IUiListener listener) {
		login(activity, scope, listener);
	}

	/** Answers go straight to the listeners here, so there is nothing to hand on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public QQToken getQQToken() {
		return new QQToken(openId, accessToken, nickname);
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastShare = new Bundle(params);
		try {
			listener.onComplete(new JSONObject().put("ret", 0));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}
}
