// Stand-in for the Weibo SDK's download listener, under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.api.a;

public interface f {
	void onCancel();
}
