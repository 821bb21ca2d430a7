/*
 * Starts a follow-up animation on a TextView when the animation it listens to ends. The text fades
 * in from transparent and grows from half size to full size over 300 ms, slowing down as it
 * finishes.
 */
package com.zenvinor.beauty.base;

import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class AnimationEndListener implements Animator.AnimatorListener {
	final TabFragment owner;

	private final TextView target;

	AnimationEndListener(TabFragment owner,
			TextView target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		/* empty */
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		/* empty */
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A new set is built on every end event, so each run of the first animation starts its own
		// fade-in. The three animators play together through with().
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(target, "alpha", 0, 1))
				.with(ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1))
				.with(ObjectAnimator
						.ofFloat(target, "scaleY", 0.5f, 1));
		set.setDuration(300);
		set.setInterpolator(new DecelerateInterpolator());
		set.start();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		/* empty */
	}
}
