/*
 * Builds a fade-out that removes the view from layout once it is fully transparent.
 */
package com.zenvinor.beauty.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fade-out: the view goes from opaque to transparent and is GONE when the animation ends. 300 ms
 * unless the caller gives a duration.
 */
public class FadeOutAnim {
	private final int duration;

	public FadeOutAnim() {
		this(300);
	}

	public FadeOutAnim(int duration) {
		this.duration = duration;
	}

	public Animation getAnim(View view) {
		AlphaAnimation anim = new AlphaAnimation(1f, 0f);
		anim.setDuration(duration);
		// The alpha change alone does not stay after the end, so the listener hides the view to
		// keep it invisible.
		anim.setAnimationListener(new HideOnEndListener(view, View.GONE));
		return anim;
	}
}
