/*
 * Builds a horizontal slide for showing and hiding a pane, with no vertical movement.
 */
package com.zenvinor.beauty.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Detail panes slide in from their own width to the right over 300 ms, and slide back out before
 * they are set to GONE.
 */
public class AnimHelper {

	public Animation getShowAnim(View view) {
		// Made visible before the slide starts, so the pane is drawn while it moves in.
		view.setVisibility(View.VISIBLE);
		return createSlide(1f, 0f);
	}

	public Animation getHideAnim(View view) {
		Animation anim = createSlide(0f, 1f);
		anim.setAnimationListener(new HideOnEndListener(view, View.GONE));
		return anim;
	}

	/**
	 * RELATIVE_TO_SELF values are fractions of the view's own width. On a 400 px pane, 1f starts
	 * or ends 400 px to the right.
	 */
	private Animation createSlide(float fromX, float toX) {
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		anim.setDuration(300);
		return anim;
	}
}
