/*
 * Adds nothing to the support ViewPager: it only passes both constructors through, and
 * CustomViewPager builds on it.
 */
package com.zenvinor.beauty.widget.myviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The support ViewPager under the name the layouts and screens use.
 */
public class LazyViewPager extends ViewPager {

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
