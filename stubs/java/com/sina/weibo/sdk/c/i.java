// Stand-in for the Weibo SDK's request listener, under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.c;

import com.sina.weibo.sdk.b.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface i {
	void onComplete(String response);

	void onIOException(IOException e);

	void onError(c e);

	void onComplete4binary(ByteArrayOutputStream response);
}
