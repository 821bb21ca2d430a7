/*
 * Drives a pulse effect: each frame sets the view's scale to the animated value and its alpha to
 * one minus that value, then redraws.
 */
package com.zenvinor.beauty.widget;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	AlphaUpdateListener(PointHorizontalImageView pointAndImageView) {
		this.view = pointAndImageView;
	}

	private final PointHorizontalImageView view;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

		view.pulseScale = (Float) animation.getAnimatedValue();
		// A frame value of 0.25 gives scale 0.25 and alpha 0.75.
		view.pulseAlpha = 1 - (Float) animation.getAnimatedValue();

		view.invalidate();

	}
}
