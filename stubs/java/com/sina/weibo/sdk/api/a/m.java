// Stand-in for the Weibo SDK's share request (a transaction, c message), under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.api.a;

public class m {
	public String a;
	public com.sina.weibo.sdk.api.WeiboMultiMessage c;
}
