/*
 * Binds to the main looper, so its messages and posted tasks always run on the UI thread.
 */
package com.zenvinor.beauty.widget.folderlayout;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread, whichever thread creates it (UiHelper holds one in a static
 * field).
 */
public class DelayHandler extends Handler {

	public DelayHandler() {
		super(Looper.getMainLooper());
	}
}
