// Stand-in for the QQ SDK's sign-in token (com.tencent.connect.auth); not the vendor's code.
// It also carries the nickname of the account the stand-in signed in, for UserInfo.
package com.tencent.connect.auth;

public class QQToken {
	private final String openId;
	private final String accessToken;
	private final String nickname;

	public QQToken(String openId, String accessToken, String nickname) {
		this.openId = openId;
		this.accessToken = accessToken;
		this.nickname = nickname;
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getNickname() {
		return nickname;
	}
}
