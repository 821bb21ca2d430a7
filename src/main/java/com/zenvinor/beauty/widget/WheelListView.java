/*
 * Unlike setAdapter, reshow() keeps the current index where it still fits, clamping it into the
 * new item range and clearing the drag offset.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of the address and appointment pickers, whose item lists are refilled in place.
 */
public class WheelListView extends Wheel {

	public WheelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the adapter's items again after its list changed.
	 */
	public void reshow() {
		clampCurrentItem();
		requestLayout();
		invalidate();
	}
}
