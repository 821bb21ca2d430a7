package com.zenvinor.beauty.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Sizes in a TypedValue unit (COMPLEX_UNIT_DIP, ...) to pixels on this display.
 */
public class DimensionHelper {

	private final DisplayMetrics metrics;

	public DimensionHelper(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public float getRawSize(int unit, float value) {
		return TypedValue.applyDimension(unit, value, metrics);
	}
}
