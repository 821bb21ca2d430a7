// Stand-in for the Weibo SDK's users API: show answers the profile of the account the stand-in
// sign-in handed over, else an error.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
	private final Oauth2AccessToken token;

	public UsersAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void show(long uid, RequestListener listener) {
		if (token == null || !token.isSessionValid() || !String.valueOf(uid).equals(token.getUid())) {
			listener.onError(new WeiboException("invalid token"));
			return;
		}
		try {
			JSONObject profile = new JSONObject();
			profile.put("id", uid);
			profile.put("name", token.getNickname());
			profile.put("gender", "n");
			profile.put("avatar_large", "");
			listener.onComplete(profile.toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
