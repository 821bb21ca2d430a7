/*
 * Refuses every touch, neither intercepting nor handling it, so touches reach the page contents
 * and a swipe never moves the pager; setCurrentItem still changes pages.
 */
package com.zenvinor.beauty.widget.myviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager whose pages change only through setCurrentItem: its screens switch pages from their own
 * tabs and buttons, and keep those in step themselves, so a swipe does not page.
 */
public class CustomViewPager extends LazyViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
