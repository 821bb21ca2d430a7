// Stand-in for the Weibo SDK's web page object (a url, c id, d title, e description); not the vendor's code.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
	public String a;
	public String c;
	public String d;
	public String e;
	private Bitmap thumb;

	public void setThumbImage(Bitmap thumb) {
		this.thumb = thumb;
	}
}
