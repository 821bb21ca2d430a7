// Stand-in for the Weibo SDK's utility class; not the vendor's code.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
