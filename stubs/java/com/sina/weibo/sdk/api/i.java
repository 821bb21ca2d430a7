// Stand-in for the Weibo SDK's multi message (a text, c media), under the obfuscated name the app uses; not the vendor's code.
package com.sina.weibo.sdk.api;

public class i {
	public TextObject a;
	public WebpageObject c;
}
