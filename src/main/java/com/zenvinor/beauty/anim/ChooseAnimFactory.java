/*
 * Builds the show and hide scale animations for a selection mark. Both run around the view's
 * centre.
 */
package com.zenvinor.beauty.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Selection marks grow from or shrink to their centre over 500 ms. A hidden mark stays INVISIBLE,
 * so it keeps its place in the layout.
 */
public class ChooseAnimFactory {

	public Animation getChooseShowAnim(View view) {
		// The mark must be visible before it grows, or the scale-up would not be drawn.
		view.setVisibility(View.VISIBLE);
		return createScale(0f, 1f);
	}

	public Animation getChooseHideAnim(View view) {
		// No fill-after is set, so without the listener the mark would snap back to full size at
		// the end. Making it INVISIBLE hides it instead.
		Animation anim = createScale(1f, 0f);
		anim.setAnimationListener(new HideOnEndListener(view, View.INVISIBLE));
		return anim;
	}

	private Animation createScale(float from, float to) {
		ScaleAnimation anim = new ScaleAnimation(from, to, from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);
		return anim;
	}
}
