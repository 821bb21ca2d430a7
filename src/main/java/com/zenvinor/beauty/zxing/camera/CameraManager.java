/*
 * One shared instance, made by init and reached through get, which returns null before init.
 * Callers go openDriver, startPreview, then requestPreviewFrame and requestAutoFocus per frame,
 * and finally stopPreview and closeDriver. The previewing flag gates every frame and focus
 * request. The preview size read at open labels every frame sent out, and buildLuminanceSource
 * crops the centred scan square from such a frame.
 */
package com.zenvinor.beauty.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The scanner's camera: opens it on the preview surface, hands single preview frames and
 * auto-focus results to a handler, and cuts the scan window out of a frame.
 */
public final class CameraManager {

    /** Side of the scan window, as a fraction of the shorter side of the frame or view. */
    public static final float FRAME_FRACTION = 5f / 8f;

    private static CameraManager cameraManager;

    private final AutoFocusCallbackHandler autoFocusCallback = new AutoFocusCallbackHandler();
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean previewing;

    public static void init(Context context) {
        // Later calls keep the first instance.
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // Opening twice keeps the first camera and its surface.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // The size is read once here; every frame is reported with it.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Cleared so a camera opened again can start its preview.
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The pending frame request and focus handler are cleared so no result reaches a
            // handler after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with the frame's width and height
     * in arg1 and arg2 and its bytes in obj.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // One-shot: each call delivers a single frame, so the caller must ask again for the
            // next.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    handler.obtainMessage(what, previewWidth, previewHeight, data).sendToTarget();
                }
            });
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, what);
            try {
                // The focus result goes through autoFocusCallback to the handler just set.
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // A camera without auto-focus scans at its fixed focus.
                autoFocusCallback.setHandler(null, 0);
            }
        }
    }

    /**
     * The centred square of a YUV preview frame that the viewfinder marks.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // For a 640x480 frame the side is 300, so the crop starts at (170, 90).
        int side = (int) (Math.min(width, height) * FRAME_FRACTION);
        return new PlanarYUVLuminanceSource(data, width, height, (width - side) / 2,
                (height - side) / 2, side, side, false);
    }
}
