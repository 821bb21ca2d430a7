// Stand-in for the Weibo SDK's request listener; not the vendor's code.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface RequestListener {
	void onComplete(String response);

	void onIOException(IOException e);

	void onError(WeiboException e);

	void onComplete4binary(ByteArrayOutputStream response);
}
