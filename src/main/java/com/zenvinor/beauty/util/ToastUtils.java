package com.zenvinor.beauty.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public final class ToastUtils {

	private ToastUtils() {
	}

	// The app's own short message, shown in the middle of the screen.
	public static void showCustomeToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// The system's long toast.
	public static void showSystemL(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
