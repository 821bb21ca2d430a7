/*
 * Ease-out curve (v-1)^5 + 1, so 0 maps to 0, 1 to 1, and 0.5 to about 0.97.
 */
package com.zenvinor.beauty.widget;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float v) {
		return ((v - 1) * (v - 1) * (v - 1) * (v - 1) * (v - 1) + 1);
	}
}
