/*
 * Decides whether a vertical drag scrolls this grid or an outer ScrollView, and does so only after
 * setScrollView is called. On ACTION_DOWN, the intercept handler records Y and blocks the parent
 * from intercepting. Each later MOVE compares its Y with the last one and toggles the parent
 * through setParentScrollAble. tabHeight is the window Y that the first row must reach before the
 * ScrollView takes over.
 */
package com.zenvinor.beauty.widget.gridview.instant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class RefreshPassGridView extends RefreshGridView {

	private ScrollView scrollView;

	private int tabHeight;

	private View childView;
	
	private int[] location = new int[2];

	public RefreshPassGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshPassGridView(Context context) {
		super(context);
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * Uses measured heights, so the views must already be measured or they add 0.
	 */
	public void setTabView(View... views) {
		tabHeight = 0;
		for (View v : views) {
			tabHeight += v.getMeasuredHeight();
		}
	}

	public void setTabHeight(float height) {
		this.tabHeight = (int) height;
	}

	int lastTouchY3;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollView == null) {
			return super.onInterceptTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY3 = (int) ev.getY();
			setParentScrollAble(false);
			return super.onInterceptTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			setParentScrollAble(true);
		} else {
			ev.getAction();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An empty grid always lets the parent scroll and leaves the event unconsumed.
		if ((getAdapter() == null) || getCount() == 0) {
			setParentScrollAble(true);
			return false;
		} else {
			if (scrollView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
				childView = scrollView.getChildAt(0);
				if (childView == null) {
					return super.onTouchEvent(ev);
				}

				int currentY = (int) ev.getY();
				// The finger moves down at the top of the grid: with tabHeight 120 and the first
				// row at window Y 150, the ScrollView scrolls instead.
				if (lastTouchY3 < currentY) {
					if (getFirstVisiblePosition() == 0) {
						childView = getChildAt(0);

						if (childView == null) {
							return super.onTouchEvent(ev);
						}
						childView.getLocationInWindow(location);
						if (location[1] >= tabHeight) {
							setParentScrollAble(true);
							return false;
						} else {
							setParentScrollAble(false);
							return super.onTouchEvent(ev);
						}
					} else {
						setParentScrollAble(false);
					}
				} else if (lastTouchY3 > currentY) {
					// childView is the ScrollView's content here. While that content has room
					// below (for example 2000 - 800 - 900 = 300), an upward drag scrolls the
					// ScrollView first.
					if (childView.getMeasuredHeight() - scrollView.getHeight() - scrollView.getScrollY() > 0) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				}
				// Reached only when no branch above returned early.
				lastTouchY3 = currentY;
			}

			return super.onTouchEvent(ev);
		}
	}

	private void setParentScrollAble(boolean flag) {
		if (scrollView != null) {
			// A true flag lets the ScrollView intercept again.
			scrollView.requestDisallowInterceptTouchEvent(!flag);
		}
	}
}
