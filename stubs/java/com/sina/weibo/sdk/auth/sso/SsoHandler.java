// Stand-in for the Weibo SDK's sign-in handler (com.sina.weibo.sdk.auth.sso): there is no Weibo
// app here. Sign-in completes only for the account a test or run set through setAccount, else it
// reports cancel.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	/** Seconds a sign-in stays valid, as the SDK hands it over in expires_in. */
	private static final String EXPIRES_IN = "157679999";

	private static volatile String[] account;

	/** Test and run hook: the account sign-ins hand over (uid numeric); a null uid makes them cancel. */
	public static void setAccount(String uid, String accessToken, String nickname) {
		account = uid == null ? null : new String[] { uid, accessToken, nickname };
	}

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	/**
	 * The listener is called at once, inside authorize, unlike the SDK, which answers only after
	 * the Weibo sign-in returns.
	 */
	public void authorize(WeiboAuthListener listener) {
		String[] signedIn = account;
		if (signedIn == null) {
			listener.onCancel();
			return;
		}
		Bundle values = new Bundle();
		values.putString("uid", signedIn[0]);
		values.putString("access_token", signedIn[1]);
		values.putString("userName", signedIn[2]);
		values.putString("expires_in", EXPIRES_IN);
		listener.onComplete(values);
	}

	/** Answers go straight to the listener here, so there is nothing to hand on. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
