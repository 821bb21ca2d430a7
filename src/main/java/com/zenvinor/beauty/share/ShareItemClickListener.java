/*
 * On click, starts a SaveAndShareTask of type 1 on the thread pool, passing the content captured
 * at construction and the dialog's panelView. It then dismisses the dialog at once. ShareDialog
 * binds a new instance to its weibo button on every share call.
 */
package com.zenvinor.beauty.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
	final ShareDialog dialog;
	private final boolean flag;
	private final String title;
	private final String text;
	private final String imageUrl;
	private final String link;
	private final Bitmap bitmap;

	ShareItemClickListener(ShareDialog dialog, String title, String text,
			String imageUrl, String link, boolean flag, Bitmap bitmap) {
		this.dialog = dialog;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.link = link;
		this.flag = flag;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		new SaveAndShareTask(this.dialog, 1, this.dialog.panelView, this.title, this.text,
				this.imageUrl, this.link, this.flag, this.bitmap).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		// Dismissal does not wait for the task, which has only been queued at this point.
		this.dialog.dismiss();
	}
}
