/*
 * Static and package-private; getScreenWidth returns 0 until init has been called.
 */
package com.zenvinor.beauty.widget.animation;

import android.content.Context;

/**
 * The screen width, read once from a Context by init.
 */
class ScreenUtils {

	private static int screenWidth;

	static void init(Context context) {
		// The display width in pixels at the time of the call; a later change takes effect only if
		// init runs again.
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	static int getScreenWidth() {
		return screenWidth;
	}
}
