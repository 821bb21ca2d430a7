/*
 * Reads a photo's EXIF orientation, then on a background AsyncTask loads the image, rotates it
 * upright, optionally pads it onto a white square and writes it as PNG. update stores the source
 * path, target path, size and listener in fields, then starts a PhotoUpdateTask with the rotation
 * in degrees. The task calls rotateAndSave off the UI thread and then reports to the listener. The
 * task reads those fields from this object when it runs, not from a copy.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.zenvinor.beauty.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoSaver {
    private Context context;
    /**
     * Package-private so PhotoUpdateTask can call back on it; it may be null, which the task
     * checks.
     */
    PhotoUpdateListener listener;
    private String sourcePath, targetPath;
    private int maxSize;

    public PhotoSaver(Context context) {
        this.context = context;
    }

    public void update(String sourcePath, String targetPath, int maxSize, PhotoUpdateListener listener) {
        update(sourcePath, targetPath, maxSize, listener, false);
    }

    /**
     * Must run on the UI thread, as executeOnExecutor requires; a second call before the first
     * task reaches rotateAndSave replaces the paths that task will use.
     */
    public void update(String sourcePath, String targetPath, int maxSize, PhotoUpdateListener listener, boolean squire) {
        this.listener = listener;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.maxSize = maxSize;
        try {
            ExifInterface exifInterface = new ExifInterface(sourcePath);
            // A missing tag gives -1 and falls to the default case, as do normal and flipped
            // orientations, so those images are saved unrotated.
            int degree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (degree) {
                //90
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    new PhotoUpdateTask(this, squire).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 90);
                    break;
                }
                //180
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    new PhotoUpdateTask(this, squire).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 180);
                    break;
                }
                //270
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    new PhotoUpdateTask(this, squire).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 270);
                    break;
                }
                default: {
                    new PhotoUpdateTask(this, squire).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
                }
            }
        } catch (IOException e) {
            // If EXIF cannot be read, the image is saved with no rotation so the listener still gets a callback.
            e.printStackTrace();
            new PhotoUpdateTask(this, squire).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
        }
    }

    final boolean rotateAndSave(int rotation, boolean squire) {
        // bitmap记录内存不足时除thumbnail外还需要回收的图片
        Bitmap bitmap = null, thumbnail = null;
        try {
            bitmap = new BitmapUtils(context).getBitmap(sourcePath, maxSize);
            // A null here, for example an unreadable image, also ends as false and reaches the
            // listener as onMemoryOut.
            if (bitmap == null) return false;
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // For 90 and 270 the copy swaps width and height, so a 400x300 source becomes
                // 300x400.
                thumbnail = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                bitmap.recycle();
            } else {
                thumbnail = bitmap;
            }
            // Clearing bitmap keeps the OutOfMemoryError handler from recycling an image that is
            // already recycled or now held as thumbnail.
            bitmap = null;
            if ( squire) {
                // The square side is the longer edge and the image is centred using integer
                // division, so a 401x300 image gets a 401x401 canvas and is drawn at (0, 50).
                int max = Math.max(thumbnail.getWidth(), thumbnail.getHeight());
                Bitmap squire_photo = Bitmap.createBitmap(max, max, Bitmap.Config.RGB_565);
                // bitmap holds the new square until thumbnail points to it, so an OutOfMemoryError
                // while drawing still recycles both.
                bitmap = squire_photo;
                squire_photo.eraseColor(Color.WHITE);
                Canvas canvas = new Canvas(squire_photo);
                canvas.drawBitmap(thumbnail, (max - thumbnail.getWidth()) / 2, (max - thumbnail.getHeight()) / 2, new Paint());
                thumbnail.recycle();
                thumbnail = squire_photo;
                bitmap = null;
            }
            File file = new File(targetPath);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 is ignored.
                thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (out != null)
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError is caught here; any bitmaps still referenced are recycled
            // before failure is reported.
            if (bitmap != null) bitmap.recycle();
            if (thumbnail != null) thumbnail.recycle();
            return false;
        }
    }
}
