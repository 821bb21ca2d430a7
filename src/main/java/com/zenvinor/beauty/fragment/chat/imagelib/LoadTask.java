/*
 * Decodes one file on the loader's worker thread at the size in point, sends the bitmap to the
 * handler, and then caches it.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

class LoadTask implements Runnable {

    final ImageLoader loader;
    private final String path;
    private final Point point;
    private final Handler handler;

    LoadTask(ImageLoader bitmapLoader, String path, Point point, Handler handler) {
        this.loader = bitmapLoader;
        this.path = path;
        this.point = point;
        this.handler = handler;
    }

    @Override
    public void run() {

        Bitmap bitmap;
        // A null point, or one still at 0x0, means a full-size decode.
        int w = point == null ? 0 : point.x;
        int h = point == null ? 0 : point.y;
        bitmap = this.loader.decodeSampled(path, w, h);

        Message msg = this.handler.obtainMessage();
        msg.obj = bitmap;
        // Sent before caching, so the callback can run while the cache does not yet hold this
        // bitmap.
        this.handler.sendMessage(msg);
        this.loader.cacheBitmap(path, bitmap);

    }

}
