// Stand-in for the Weibo SDK's access token; not the vendor's code. It also keeps the nickname
// the stand-in sign-in handed over, for the profile.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private final String uid;
	private final String token;
	private final String nickname;
	private final long expiresTime;

	private Oauth2AccessToken(String uid, String token, String nickname, long expiresTime) {
		this.uid = uid;
		this.token = token;
		this.nickname = nickname;
		this.expiresTime = expiresTime;
	}

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		if (values == null) {
			return null;
		}
		long expiresIn;
		try {
			expiresIn = Long.parseLong(values.getString("expires_in", "0"));
		} catch (NumberFormatException e) {
			expiresIn = 0;
		}
		return new Oauth2AccessToken(values.getString("uid"), values.getString("access_token"),
				values.getString("userName"), System.currentTimeMillis() + expiresIn * 1000L);
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}
}
