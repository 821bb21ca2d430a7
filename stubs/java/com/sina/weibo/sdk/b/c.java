// Stand-in for the Weibo SDK's exception, under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {
	public c(String message) {
		super(message);
	}
}
