/*
 * Animation listener that takes its view out of the layout when the animation finishes.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a view (GONE) once its animation ends, so it stays drawn while it moves away.
 */
public class AnimationEndListener implements Animation.AnimationListener {
	private final View view;

	public AnimationEndListener(View view) {
		this.view = view;
	}

	/** For the screens that hide a list or grid; the activity is not needed. */
	AnimationEndListener(Activity activity, View view) {
		this(view);
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE also frees the space the view took, so later views move up.
		// Only the end callback acts.
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
