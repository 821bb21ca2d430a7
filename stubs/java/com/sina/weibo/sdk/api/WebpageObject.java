// Stand-in for the Weibo SDK's web page object; not the vendor's code.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
	public String actionUrl;
	public String identify;
	public String title;
	public String description;
	private Bitmap thumb;

	public void setThumbImage(Bitmap thumb) {
		this.thumb = thumb;
	}
}
