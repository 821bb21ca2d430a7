// Stand-in for the Weibo SDK's app registration (com.sina.weibo.sdk.auth); not the vendor's code.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}
