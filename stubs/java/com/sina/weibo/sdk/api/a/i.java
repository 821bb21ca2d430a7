// Stand-in for the Weibo SDK's share answer handler, under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.api.a;

public interface i {
	void onResponse(e response);
}
