/*
 * Has no behaviour of its own; both constructors pass straight through to ViewPagerPoints, for
 * creation in code and for XML inflation.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPagerPoints for a LazyViewPager (a ViewPager), under the name its layout uses.
 */
public class LazyViewPagerPoints extends ViewPagerPoints {

	public LazyViewPagerPoints(Context context) {
		super(context);
	}

	public LazyViewPagerPoints(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
