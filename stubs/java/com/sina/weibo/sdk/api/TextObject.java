// Stand-in for the Weibo SDK's text object (field g is its text); not the vendor's code.
package com.sina.weibo.sdk.api;

public class TextObject {
	public String g;
}
