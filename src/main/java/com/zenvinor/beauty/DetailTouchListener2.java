/*
 * Opens the comment input when the view is pressed; returning true consumes every touch event, so
 * the view's own handling never runs.
 */
package com.zenvinor.beauty;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener2 implements View.OnTouchListener {

	final MiDetailActivity activity;

	DetailTouchListener2(MiDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			activity.openCommentInput();
		}
		return true;
	}
}
