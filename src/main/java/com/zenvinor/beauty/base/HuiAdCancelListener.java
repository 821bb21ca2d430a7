package com.zenvinor.beauty.base;

import android.view.View;
import android.view.animation.Animation;

/**
 * The cancelled ad is GONE once it has zoomed away.
 */
class HuiAdCancelListener implements Animation.AnimationListener {
	private final View view;

	HuiAdCancelListener(View view) {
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
