/*
 * Ending listener shared by the hide animations of this package.
 */
package com.zenvinor.beauty.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * Gives the view the stated visibility once its hide animation ends, so the animation is seen
 * first.
 */
class HideOnEndListener implements Animation.AnimationListener {
	private final View view;
	/**
	 * One of View.VISIBLE, INVISIBLE or GONE, applied unchanged at the end.
	 */
	private final int visibility;

	HideOnEndListener(View view, int visibility) {
		this.view = view;
		this.visibility = visibility;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs only when the animation ends, so the view stays visible for every frame of it.
		view.setVisibility(visibility);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
