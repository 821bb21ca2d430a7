/*
 * Adds nothing to PagerSlidingTabStrip except its two constructors, so it can be named in layouts.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the screens that page with a LazyViewPager (a ViewPager).
 */
public class LazyViewPagerPagerSlidingTabStrip extends PagerSlidingTabStrip {

	public LazyViewPagerPagerSlidingTabStrip(Context context) {
		super(context);
	}

	public LazyViewPagerPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
