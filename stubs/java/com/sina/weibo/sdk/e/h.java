// Stand-in for the Weibo SDK's utility class, under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.e;

import java.util.UUID;

public class h {
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
