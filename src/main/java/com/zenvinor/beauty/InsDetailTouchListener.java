/*
 * Consumes every touch on the view it is set on by returning true, so the touch goes no further.
 */
package com.zenvinor.beauty;

import android.view.MotionEvent;
import android.view.View;

class InsDetailTouchListener implements View.OnTouchListener {
	final MiInsDetailActivity activity;
	
	InsDetailTouchListener(MiInsDetailActivity activity) {
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
