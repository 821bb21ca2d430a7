/*
 * Click handler for a ShareDialog's Weibo button. Each click starts a new SaveAndShareTask with
 * target code 0 for the captured content on AsyncTask's thread pool executor. It then dismisses
 * the dialog at once, without waiting for the task.
 */
package com.zenvinor.beauty.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class WeiboShareClick implements View.OnClickListener {
    private final String text;
    private final String imageUrl;
    private final String targetUrl;
    private final String shareUrl;
    private final boolean useLocalBitmap;
    private final Bitmap bitmap;
    final ShareDialog dialog;

    WeiboShareClick(ShareDialog shareDialog,
            String text, String imageUrl, String targetUrl,
            String shareUrl, boolean useLocalBitmap, Bitmap bitmap) {
        this.dialog = shareDialog;
        this.text = text;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.shareUrl = shareUrl;
        this.useLocalBitmap = useLocalBitmap;
    	this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // The task is given the dialog's own panelView rather than the clicked view.
        final SaveAndShareTask saveAndShareTask = new SaveAndShareTask(this.dialog, 0, this.dialog.panelView, text, imageUrl,
                targetUrl, shareUrl, useLocalBitmap, bitmap);
        saveAndShareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        this.dialog.dismiss();
    }
}
