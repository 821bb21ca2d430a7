/*
 * Captures share content and, on each click, runs a new ShareImageTask of type 3. That task
 * prepares the image in the background, then passes the bitmap to the owner's weixinShare with
 * false.
 */
package com.zenvinor.beauty.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class WeixinTimelineClickListener implements View.OnClickListener {
	private final boolean flag;
	private final String title;
	private final String text;
	private final String imageUrl;
	private final String link;
	private final Bitmap bitmap;
	private final View view;
	final ShareHelper owner;

	WeixinTimelineClickListener(ShareHelper owner, View view, String title,
			String text, String imageUrl, String link, boolean flag,
			Bitmap bitmap) {
		this.owner = owner;
		this.view = view;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.link = link;
		this.flag = flag;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		// Type 3 selects weixinShare.share with false in onShareFinished, the only difference from
		// type 2; a new task is made per click because each AsyncTask runs only once.
		new ShareImageTask(owner, 3, view, title, text, imageUrl,
				link, flag, bitmap).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
}
