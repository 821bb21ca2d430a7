/*
 * Delivers the decoded bitmap, which may be null when decoding failed, to the load callback
 * together with the path it was built for, on the thread whose Looper it was created on.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler {

    final ImageLoader loader;
    private final OnImageLoadListener callback;
    private final String path;

    LoadHandler(ImageLoader bitmapLoader, OnImageLoadListener callback, String path) {
        super();
        this.loader = bitmapLoader;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        Bitmap bitmap = (Bitmap) msg.obj;
        this.callback.onImageLoader(bitmap, path);
    }

}
