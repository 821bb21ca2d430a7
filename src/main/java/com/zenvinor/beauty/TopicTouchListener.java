/*
 * Consumes every touch on its view by returning true, so the touch goes no further.
 */
package com.zenvinor.beauty;

import android.view.MotionEvent;
import android.view.View;

class TopicTouchListener implements View.OnTouchListener{
	final MiTopicActivity activity;
	TopicTouchListener(MiTopicActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}
