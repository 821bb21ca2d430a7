package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.view.animation.Animation;

/**
 * The faded view is GONE once the fade-out ends.
 */
class AlphaOutAnimListener implements Animation.AnimationListener {
	private final View view;

	AlphaOutAnimListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
