/*
 * Ends a hint's slide-out, and on the last step also starts fading the whole overlay.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.view.animation.Animation;

/**
 * The hint that slid out is GONE; a given nextView (the whole guide overlay on the last step) then
 * fades out too.
 */
class FocusOutAnimListener implements Animation.AnimationListener {
	private final View view;
	/**
	 * When null, only the hint itself is hidden and nothing further is animated.
	 */
	private final View nextView;

	FocusOutAnimListener(View view, View nextView) {
		this.view = view;
		this.nextView = nextView;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		if (nextView != null) {
			nextView.startAnimation(AnimationUtils.getAlphaOutAnimation(nextView));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
