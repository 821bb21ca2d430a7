/*
 * Click handler for the QQ share button. It holds the share content captured when ShareHelper
 * bound the buttons. Each click starts a new ShareImageTask with target code 1 on AsyncTask's
 * thread pool executor, so tasks from repeated clicks can run in parallel.
 */
package com.zenvinor.beauty.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class QqShareClickListener implements View.OnClickListener {
    final ShareHelper panel;
    private final View view;
    private final String title;
    private final String imageUrl;
    private final String targetUrl;
    private final String shareUrl;
    private final boolean useLocalBitmap;
    private final Bitmap bitmap;

    QqShareClickListener(ShareHelper shareHelper, View view,
            String title, String imageUrl, String targetUrl,
            String shareUrl, boolean useLocalBitmap, Bitmap bitmap) {
        this.panel = shareHelper;
        this.view = view;
        this.title = title;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.shareUrl = shareUrl;
        this.useLocalBitmap = useLocalBitmap;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        final ShareImageTask saveAndShareTask = new ShareImageTask(this.panel,1,
                this.view, this.title, imageUrl, targetUrl, shareUrl, useLocalBitmap, bitmap);
        // A new task is built on every click, because an AsyncTask instance can be executed only
        // once.
        saveAndShareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
