/*
 * Animation listener that makes the sort screen's photo invisible when its slide-out ends.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.view.animation.Animation;

/**
 * Counterpart of DocSortAnimationListener: the photo is hidden once it has slid out, and keeps its
 * place for the next slide-in.
 */
class SlideOutAnimationListener implements Animation.AnimationListener {
	final MiDocSortActivity activity;

	SlideOutAnimationListener(MiDocSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE rather than GONE keeps the view measured, so nearby views do not move when it
		// disappears.
		activity.photoView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
