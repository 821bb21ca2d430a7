/*
 * Static float helpers: rounding to a number of decimal places and a rectangle's width-to-height
 * ratio.
 */
package com.zenvinor.beauty.widget.kenburnsimageview;

import android.graphics.RectF;

public final class GeometryUtils {

	protected static float roundTo(float value, int precision) {

		float scale = (float) Math.pow(10, precision);
		// roundTo(1.2345f, 2): the scale is 100, the rounded value is 123, and the result is 1.23.
		return Math.round(value * scale) / scale;

	}

	protected static float aspectRatio(RectF rect) {
		return rect.width() / rect.height();
	}

}
