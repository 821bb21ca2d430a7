/*
 * Ties the camera, the preview surface and the decode handler to the activity lifecycle. The
 * camera opens only once a surface exists: onResume opens it directly if hasSurface is set, and
 * otherwise registers for surfaceCreated, which opens it. onPause stops the decode handler and
 * closes the driver. Decoded results come back through handleDecode, which vibrates, returns the
 * text and bitmap, and finishes.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.zxing.camera.CameraManager;
import com.zenvinor.beauty.zxing.decoding.CaptureActivityHandler;
import com.zenvinor.beauty.zxing.decoding.InactivityTimer;
import com.zenvinor.beauty.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * Opens the camera with a viewfinder to scan a barcode and returns the decoded
 * text and bitmap as the activity result.
 */
public class ZXingActivity extends BaseActivity implements SurfaceHolder.Callback {

	private CaptureActivityHandler decodeHandler;
	private ViewfinderView viewfinderView;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to decide whether
	 * the camera can open at once.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private boolean playBeep;

	private final MediaPlayer.OnCompletionListener beepListener = new LoopCompletionListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxing);
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		initCommonViews();
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Both are reset on every resume and never assigned elsewhere in this class, so the decode
		// handler is always built with null for each.
		decodeFormats = null;
		characterSet = null;

		// Enables the vibration in vibrate2 for this resume.
		playBeep = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (decodeHandler != null) {
			decodeHandler.quitSynchronously();
			// Clearing the reference lets initCamera build a fresh handler on the next resume.
			decodeHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Handles a decoded scan result and returns it to the caller.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		vibrate2();
		String resultString = result.getText();
		// An empty text finishes without setResult, so the caller receives RESULT_CANCELED and no
		// data.
		if (resultString.equals("")) {
			ToastUtils.showCustomeToast(this, "Scan failed!");
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			bundle.putParcelable("bitmap", barcode);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * If opening the driver throws, this returns silently: no preview starts and no decode handler
	 * is created, so getHandler keeps returning null.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		CameraManager.get().startPreview();
		// Only one handler is kept per resume, even if the surface is created again.
		if (decodeHandler == null) {
			decodeHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null before the camera has opened and after onPause.
	 */
	public Handler getHandler() {
		return decodeHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void vibrate2() {
		if (playBeep) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

}
