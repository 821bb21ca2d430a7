/*
 * Consumes every touch on its view by returning true, so no touch passes through.
 */
package com.zenvinor.beauty;

import android.view.MotionEvent;
import android.view.View;

class MainTouchBlocker2 implements View.OnTouchListener {
	final MainHolderActivity activity;

	MainTouchBlocker2(MainHolderActivity activity1) {
		activity = activity1;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
