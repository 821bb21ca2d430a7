/*
 * Delays a task by about one 60 Hz frame and runs it on the main thread, whichever thread asks;
 * SwitchButton drives its thumb with it.
 */
package com.zenvinor.beauty.widget.chat;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread at the next frame (about 16 ms on).
 */
class FrameScheduler {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	static void requestAnimationFrame(Runnable task) {
		handler.postDelayed(task, 16);
	}
}
