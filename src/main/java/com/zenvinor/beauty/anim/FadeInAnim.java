/*
 * Builds a fade-in that shows the view first, with a duration fixed for each instance.
 */
package com.zenvinor.beauty.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fade-in: the view is made visible when the animation is built, then goes from transparent to
 * opaque. 300 ms unless the caller gives a duration.
 */
public class FadeInAnim {
	/**
	 * The length of the fade in milliseconds, used by every animation this instance builds.
	 */
	private final int duration;

	public FadeInAnim() {
		this(300);
	}

	public FadeInAnim(int duration) {
		this.duration = duration;
	}

	public Animation getAnim(View view) {
		view.setVisibility(View.VISIBLE);
		AlphaAnimation anim = new AlphaAnimation(0f, 1f);
		anim.setDuration(duration);
		return anim;
	}
}
