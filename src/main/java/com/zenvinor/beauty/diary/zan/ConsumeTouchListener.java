/*
 * Consumes every touch event on the view it is attached to by always returning true.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final HintPanel owner;

	ConsumeTouchListener(HintPanel hintPanel) {
		this.owner = hintPanel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
