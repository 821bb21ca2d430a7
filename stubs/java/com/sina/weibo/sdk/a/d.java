// Stand-in for the Weibo SDK's sign-in listener, under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.b.c;

public interface d {
	void onComplete(Bundle values);

	void onWeiboException(c e);

	void onCancel();
}
