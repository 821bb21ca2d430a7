// Stand-in for the Weibo SDK's multi message; not the vendor's code.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public WebpageObject mediaObject;
}
