// Stand-in for the QQ SDK's profile request (com.tencent.connect.UserInfo): answers the profile of
// the account the stand-in signed in (see Tencent.setAccount), else an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		if (token == null || token.getNickname() == null) {
			listener.onError(new UiError(100030, "not signed in", null));
			return;
		}
		try {
			JSONObject profile = new JSONObject();
			profile.put("ret", 0);
			profile.put("nickname", token.getNickname());
			profile.put("figureurl_qq_2", "");
			listener.onComplete(profile);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}
}
