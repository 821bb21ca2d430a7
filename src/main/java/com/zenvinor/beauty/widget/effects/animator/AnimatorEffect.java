/*
 * Runs three property animations together on one view for the set duration, which is 700 ms unless
 * changed.
 */
package com.zenvinor.beauty.widget.effects.animator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Plays DialogEffect.RotateBottom on a view: it turns up about its bottom edge from 90 degrees,
 * rises 300 px and fades in.
 */
public class AnimatorEffect {
	private long duration = 700;

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void start(View view) {
		// The pivot sits at the bottom centre, so rotationX swings the view about its bottom edge;
		// the size is read when start is called.
		view.setPivotX(view.getWidth() / 2f);
		view.setPivotY(view.getHeight());
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "rotationX", 90, 0),
				ObjectAnimator.ofFloat(view, "translationY", 300, 0),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1));
		set.setDuration(duration);
		set.start();
	}
}
