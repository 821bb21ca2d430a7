/*
 * Chains the guide overlay's fade-in to the slide-in of its first hint on the same base view.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the hint overlay has faded in, its first hint slides in.
 */
class AlphaInAnimListener implements Animation.AnimationListener {
	private final View baseView;

	AlphaInAnimListener(View baseView) {
		this.baseView = baseView;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Started from the end callback, so the hint waits until the fade is complete.
		baseView.startAnimation(AnimationUtils.getFocusInAnim(baseView, 0));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
