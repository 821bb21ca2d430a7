// Stand-in for the Weibo SDK's users API, under the obfuscated name the app uses: show answers the
// profile of the account the stand-in sign-in handed over, else an error.
package com.sina.weibo.sdk.d.a;

import com.sina.weibo.sdk.b.c;
import com.sina.weibo.sdk.c.i;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
	private final com.sina.weibo.sdk.a.a_2 token;

	public a_2(com.sina.weibo.sdk.a.a_2 token) {
		this.token = token;
	}

	public void show(long uid, i listener) {
		if (token == null || !token.isSessionValid() || !String.valueOf(uid).equals(token.getUid())) {
			listener.onError(new c("invalid token"));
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
			listener.onError(new c(e.getMessage()));
		}
	}
}
