/*
 * Turns vertical flings into back-to-top visibility changes. The shown state is kept in the parent
 * listener, so each direction acts only once until a fling in the opposite direction.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

import android.view.GestureDetector.SimpleOnGestureListener;

class ScrollFlingListener extends SimpleOnGestureListener {
	final ScrollDirectionTouchListener parent;

	private final View backTopView;
	private final ScrollListener scrollListener;

	ScrollFlingListener(ScrollDirectionTouchListener parent,
			ScrollListener scrollListener, View backTopView) {
		this.parent = parent;
		this.scrollListener = scrollListener;
		this.backTopView = backTopView;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A velocityY of at least 100 with the view hidden notifies onScrollUp and shows it. A
		// velocityY of at most -100 with it shown notifies onScrollDown and hides it. Speeds in
		// between change nothing. For example, -250 while shown hides the view, and a second -250
		// then does nothing.
		if (velocityY >= 100.0F
				&& !parent.backTopShown) {
			if (scrollListener != null) {
				scrollListener.onScrollUp();
			}
			parent.backTopShown = true;
			BackTopHelper.showBackTop(backTopView);
		} else if (velocityY <= -100.0F
				&& parent.backTopShown) {
			if (scrollListener != null) {
				scrollListener.onScrollDown();
			}
			parent.backTopShown = false;
			BackTopHelper.hideBackTop(backTopView);
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
