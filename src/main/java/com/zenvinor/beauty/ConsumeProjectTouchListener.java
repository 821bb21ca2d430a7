/*
 * Touch listener that swallows every event on the view it is set on.
 */
package com.zenvinor.beauty;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the price panel from reaching the lists below it.
 */
class ConsumeProjectTouchListener implements View.OnTouchListener {

	final ProjectAddActivity activity;

	ConsumeProjectTouchListener(ProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks each event as handled, so views beneath the panel never receive it.
		return true;
	}
}
