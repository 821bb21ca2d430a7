/*
 * Checks the QR scanner end to end on Robolectric's camera. A back camera is registered and
 * ZXingActivity is built. The preview surface's callbacks are fired by hand to open the camera,
 * and the camera that CameraManager holds is read by reflection so preview frames can be fed to
 * it. A blank frame must leave the screen open. A frame that frameWith drew a code into must
 * finish it with RESULT_OK and the text under "result".
 */
package com.zenvinor.beauty.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.ZXingActivity;
import com.zenvinor.beauty.support.StandIns;
import com.zenvinor.beauty.zxing.camera.CameraManager;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Job 55: the scanner decodes a QR code from the camera's preview frames (Robolectric's camera,
 * fed with frames that hold a code) and hands the text back as its result.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest {

	@Test
	public void aFrameWithoutACodeIsSkippedAndTheNextFramesCodeIsReturned() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ZXingActivity scanner = Robolectric.buildActivity(ZXingActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder();
		// The fake holder only records callbacks, so surfaceCreated is called on each by hand.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera device = (Camera) field.get(CameraManager.get());
		ShadowCamera camera = shadowOf(device);
		int width = device.getParameters().getPreviewSize().width;
		int height = device.getParameters().getPreviewSize().height;

		// NV21 takes width × height luminance bytes, then half as many interleaved chroma bytes; a
		// 640×480 preview gives 460800.
		byte[] blank = new byte[width * height * 3 / 2];
		Arrays.fill(blank, (byte) 0xFF);
		camera.invokePreviewCallback(blank);
		Thread.sleep(500); // the decode thread fails on it and asks the camera for another frame
		// Runs the main looper once, so a result posted by the decoder would show before the
		// check.
		StandIns.waitFor(() -> true);
		assertFalse(scanner.isFinishing());

		camera.invokePreviewCallback(frameWith("https://example.com/coupon/42", width, height));
		StandIns.waitFor(scanner::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
		assertEquals("https://example.com/coupon/42", shadowOf(scanner).getResultIntent().getStringExtra("result"));
	}

	/** A YUV (NV21) preview frame, white, with the QR code of the text in its centre. */
	static byte[] frameWith(String text, int width, int height) throws Exception {
		// The code's side is half the shorter edge: 640×480 gives 240, placed at left 200 and top
		// 120.
		int side = Math.min(width, height) / 2;
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 0xFF);
		int left = (width - side) / 2, top = (height - side) / 2;
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				// Only luminance bytes are written, row by row; dark modules become 0 on the white
				// 0xFF background, and the chroma bytes stay 0xFF.
				if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
			}
		}
		return frame;
	}
}
