/*
 * Feeds each touch on a view into a GestureDetector whose ScrollFlingListener shows or hides the
 * back-to-top view on vertical flings. backTopShown, which starts true, is the state that listener
 * toggles. onTouch returns the detector's result, so only touches it handles are consumed.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import android.view.GestureDetector.SimpleOnGestureListener;

class ScrollDirectionTouchListener implements View.OnTouchListener {
	boolean backTopShown = true;

	private SimpleOnGestureListener gestureListener;

	private GestureDetector gestureDetector;

	ScrollDirectionTouchListener(Activity activity,
			ScrollListener scrollListener, View backTopView) {
		gestureListener = new ScrollFlingListener(this, scrollListener,
				backTopView);
		gestureDetector = new GestureDetector(activity, gestureListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
