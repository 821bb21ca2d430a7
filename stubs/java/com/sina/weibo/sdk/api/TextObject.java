// Stand-in for the Weibo SDK's text object; not the vendor's code.
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
