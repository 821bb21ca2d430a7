/*
 * A ScrollView that decides, move by move, whether another ScrollView set through setScrollView
 * may intercept touches. DOWN records Y and blocks it, UP frees it, and during MOVE onTouchEvent
 * frees it and returns false when the gesture should pass on. Without setScrollView it is a plain
 * ScrollView.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class PassScrollView extends ScrollView {
	public int lastTouchY;
	private ScrollView scrollView;
	private View child;

	public PassScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PassScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PassScrollView(Context context) {
		super(context);
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollView == null)
			return super.onInterceptTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = (int) ev.getY();
			setParentScrollAble(false);
			return super.onInterceptTouchEvent(ev);
		}else if (ev.getAction() == MotionEvent.ACTION_UP) {
			setParentScrollAble(true);
		}else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollView != null) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				child = scrollView.getChildAt(0);
				if (child == null)
					return super.onTouchEvent(ev);

				int currentY = (int) ev.getY();

				// Finger moving down: if this view is already at its top, the gesture is handed
				// over.
				if (lastTouchY < currentY) {
					if (getScrollY() <= 0) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				} else if (lastTouchY > currentY) {
					// Finger moving up: checks how far the other view's child can still scroll. A
					// child 1000 tall, a height of 400 and scrollY 500 leave 100 > 0, so the
					// gesture is handed over.
					if (child.getMeasuredHeight() - scrollView.getHeight()
							- scrollView.getScrollY() > 0) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				}
				// Skipped when the gesture is handed over, so the next MOVE compares against the
				// older Y.
				lastTouchY = currentY;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * true lets the other scroll view intercept; false blocks it.
	 */
	private void setParentScrollAble(boolean flag) {
		this.scrollView.requestDisallowInterceptTouchEvent(!flag);
	}
}
