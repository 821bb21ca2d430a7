package com.zenvinor.beauty;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a list or grid once its slide-out ends, so it stays drawn while it moves away.
 */
class AnimationEndListener implements Animation.AnimationListener {
	final Activity activity;
	private final View view;

	AnimationEndListener(Activity activity, View view) {
		this.activity = activity;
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
