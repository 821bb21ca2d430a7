/*
 * Loads local image files into bitmaps, one decode at a time on a single worker thread, and keeps
 * the results in an LRU cache sized to one eighth of the heap limit. Callers get a cached bitmap
 * back at once; on a miss they get null, and the decoded bitmap arrives later through their
 * OnImageLoadListener, delivered by a LoadHandler on the calling thread's Looper.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static ImageLoader instance = new ImageLoader();
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private LruCache<String, Bitmap> cache;

    private ImageLoader() {
        // Kilobytes, the unit of BitmapLruCache.sizeOf; a 64 MB heap limit gives 65536 KB and an
        // 8192 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        this.cache = new BitmapLruCache(this, cacheSize);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public Bitmap loadNativeImage(final String path, final OnImageLoadListener callback) {

        return loadNativeImage(path, null, callback);
    }

    public Bitmap loadNativeImage(final String path, final Point point,
            final OnImageLoadListener callback) {
        
        Bitmap bitmap = this.getCachedBitmap(path);
        // Created on the calling thread, which therefore needs a Looper; on a cache hit nothing is
        // sent to it, so the callback is not called.
        final LoadHandler handler=new LoadHandler(this,callback,path);
        if (bitmap == null) {
            
            this.executor.execute(new LoadTask(this,path,point,handler));
            
        }
        return bitmap;
    }

    final void cacheBitmap(String path, Bitmap bitmap) {
        // Keeps the first bitmap cached for a path and never stores null.
        if (this.getCachedBitmap(path) == null) {
            if (bitmap != null)
                this.cache.put(path, bitmap);
        }
    }

    private Bitmap getCachedBitmap(String path) {
        return this.cache.get(path);
    }
    Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        System.out.println(path+"-"+reqWidth+"-"+reqHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = this.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);

    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSamplleSize = 1;
        // A zero target means no sampling, so the file is decoded at full size.
        if (reqWidth == 0 || reqHeight == 0) {
            return inSamplleSize;
        }
        final int width = options.outWidth;
        final int height = options.outHeight;
        if (width > reqWidth || height > reqHeight) {
            final int willWidth = Math.round((float) width / reqWidth);
            final int willHeight = Math.round((float) height / reqHeight);
            // A 1000x800 image for a 200x200 target gives round(5.0) = 5 and round(4.0) = 4, so
            // the sample size is 4.
            inSamplleSize = willWidth < willHeight ? willWidth : willHeight;

        }
        return inSamplleSize;
    }

}
