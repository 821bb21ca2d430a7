package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.view.animation.Animation;

/**
 * The tag is GONE once it has faded and sunk out.
 */
class TagOutAnimListener implements Animation.AnimationListener {
	private final View view;

	TagOutAnimListener(View view) {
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
