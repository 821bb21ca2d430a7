/*
 * LRU cache of bitmaps keyed by file path, with capacity counted in kilobytes.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    BitmapLruCache(ImageLoader bitmapLoader, int capacity) {
        super(capacity);
        this.loader = bitmapLoader;
    }

    final ImageLoader loader;

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Cost in KB; for example a bitmap 100 rows high with 400 bytes per row costs 40000 / 1024
        // = 39.
        return (value.getRowBytes() * value.getHeight()) / 1024;
    }

}
