// Stand-in for the Weibo SDK's share answer (b error code, c message), under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.api.a;

public class e {
	public int b;
	public String c;
}
