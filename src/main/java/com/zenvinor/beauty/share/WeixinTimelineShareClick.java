/*
 * Click handler for a ShareDialog's WeChat timeline button. Each click starts a new
 * SaveAndShareTask with target code 3, which SaveAndShareTask turns into a weixinManager share
 * with false. The dialog is dismissed at once, while the task runs on the thread pool.
 */
package com.zenvinor.beauty.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class WeixinTimelineShareClick implements View.OnClickListener {
    final ShareDialog dialog;
    private final String text;
    private final String imageUrl;
    private final String targetUrl;
    private final String shareUrl;
    private final boolean useLocalBitmap;
    private final Bitmap bitmap;

    WeixinTimelineShareClick(ShareDialog shareDialog,
            String text, String imageUrl,
            String targetUrl, String shareUrl, boolean useLocalBitmap, Bitmap bitmap) {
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
        // The dialog's panelView is passed to the task, not the clicked view.
        final SaveAndShareTask saveAndShareTask = new SaveAndShareTask(this.dialog, 3, this.dialog.panelView, text, imageUrl,
                targetUrl, shareUrl, useLocalBitmap, bitmap);
        saveAndShareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        this.dialog.dismiss();
    }

}
