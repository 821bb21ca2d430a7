/*
 * Drives barcode scanning as a loop of messages between two threads. The constructor sets the
 * reader's hints, starts the decode thread, and asks the camera for the first preview frame and
 * the first autofocus. Each frame is decoded on the decode thread, which posts decode_succeeded or
 * decode_failed back to this handler. A failure asks for the next frame, while a success stops the
 * loop and hands the result and a thumbnail to the activity. The running flag, cleared on success
 * or quit, ends both the frame loop and the autofocus loop.
 */
package com.zenvinor.beauty.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.ZXingActivity;
import com.zenvinor.beauty.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan while the preview shows: preview frames are decoded one at a time on a
 * background thread, and the first result goes to the activity's handleDecode.
 */
public final class CaptureActivityHandler extends Handler {

    private final ZXingActivity activity;
    /**
     * Used only from decode, so only the decode thread ever touches it.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Cleared on the first success or on quit; messages that arrive after that are ignored.
     */
    private boolean running = true;

    /**
     * A null or empty format list reads every format the reader knows; a null character set
     * leaves the reader's guess.
     */
    public CaptureActivityHandler(ZXingActivity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // Bound to the decode thread's looper, so decoding never runs on the thread that owns this
        // handler. A frame arrives as a message carrying the bytes in obj and the width and height
        // in arg1 and arg2.
        decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
                return true;
            }
        });
        CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
        CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        // Requesting again on every autofocus message keeps focus cycling until running is
        // cleared.
        if (message.what == R.id.auto_focus) {
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        } else if (message.what == R.id.decode_failed) {
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
        } else if (message.what == R.id.decode_succeeded) {
            // Cleared before handleDecode, so a decode_failed or auto_focus message still queued
            // cannot restart either loop.
            running = false;
            Object[] found = (Object[]) message.obj;
            activity.handleDecode((Result) found[0], (Bitmap) found[1]);
        }
    }

    /**
     * Stops the preview and the decode thread, and drops the messages still queued.
     */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        // join waits for the decode thread to end, so no decode runs after this method returns.
        // The removes after it drop results that the thread posted before it ended.
        decodeThread.quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.auto_focus);
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width,
                height);
        try {
            // Throws a ReaderException when the frame holds no readable code. The catch turns that
            // into decode_failed, which leads to another frame.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            int[] pixels = source.renderThumbnail();
            Bitmap barcode = Bitmap.createBitmap(pixels, source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // obtainMessage targets this handler, so the result crosses back to its thread. obj
            // packs the Result at index 0 and the Bitmap at index 1, as handleMessage unpacks
            // them.
            obtainMessage(R.id.decode_succeeded, new Object[] { result, barcode }).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(R.id.decode_failed).sendToTarget();
        } finally {
            // Runs on success and failure alike, so state left by decodeWithState never carries
            // into the next frame.
            reader.reset();
        }
    }
}
