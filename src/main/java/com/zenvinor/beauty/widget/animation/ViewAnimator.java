/*
 * Staggers entrance animations over the leaf views of a view tree. startAnimation walks the tree
 * depth first, and each view that is not a group gets one animation chosen by the type. Each
 * leaf's start delay is 100 ms times the number of leaves already started. That count lives in an
 * instance field, so it carries across calls on the same instance. Every animation hides the view
 * first and runs for 300 ms.
 */
package com.zenvinor.beauty.widget.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class ViewAnimator {

	/**
	 * Number of leaves already scheduled. It is never reset, so a second startAnimation on the
	 * same instance gives its leaves larger delays.
	 */
	private int sequence = 0;
	/**
	 * Extra delay per leaf in milliseconds: the first leaf starts at 0 ms and the fourth at 3 ×
	 * 100 = 300 ms.
	 */
	private int delayStep = 100;
	/**
	 * Length of each leaf's animation in milliseconds.
	 */
	private int duration = 300;

	public void startAnimation(View rootView, AnimationType type) {
		// Runs before the traversal so that the getScreenWidth calls in the slide methods come
		// after it.
		ScreenUtils.init(rootView
				.getContext());
		animateGroup(rootView, 0, type);

	}

	/**
	 * Recurses depth first in child-index order. Groups are not animated themselves, only their
	 * descendants that are not groups.
	 */
	private void animateGroup(View viewItem, int depth, AnimationType _type) {
		if (viewItem instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) viewItem;
			int groupCount = group.getChildCount();
			// Cross mode alternates children by index: children 0, 2 and 4 slide from the left,
			// and 1, 3 and 5 from the right. A child group passes its chosen side on to all its
			// descendants.
			if (_type == AnimationType.HORIZON_CROSS) {
				for (int i = 0; i < groupCount; i++) {
					animateGroup(
							group.getChildAt(i),
							depth + 1,
							(i % 2 == 0) ? AnimationType.HORIZION_LEFT
									: AnimationType.HORIZION_RIGHT);
				}
			} else {
				for (int i = 0; i < groupCount; i++) {
					animateGroup(group.getChildAt(i), depth + 1, _type);
				}
			}
		} else {
			// The delay is read before the increment, so leaves get 0, 100, 200 ms and so on, in
			// traversal order.
			animateView(viewItem, delayStep * sequence, _type);
			sequence++;
		}
	}

	private void animateView(View v, long delayMs, AnimationType _type) {
		// A leaf reached with HORIZON_CROSS matches no case and is left as is. That happens only
		// when the root itself is not a group.
		switch (_type) {

			case ALPHA:
				fadeIn(v, delayMs);
				break;
			case ROTATE:
				rotateAndScale(v, delayMs);
				break;
			case HORIZION_LEFT:
				slideFromLeft(v, delayMs);
				break;
			case HORIZION_RIGHT:
				slideFromRight(v, delayMs);
				break;
			case SCALE:
				scaleIn(v, delayMs);
				break;
			case FLIP_VERTICAL:
				flipVertical(v,delayMs);
				break;
			case FLIP_HORIZON:
				flipHorizontal(v,delayMs);
				break;
		}

	}

	private void slideFromLeft(View v, long delayMs) {
		// Alpha is zeroed first so the view stays invisible while it waits out its start delay;
		// each method below does the same.
		v.setAlpha(0);
		// Starts one full screen width to the left, off screen, and moves linearly back to its
		// laid-out position while fading in.
		ObjectAnimator trans = ObjectAnimator.ofFloat(v, "translationX",
				-ScreenUtils.getScreenWidth(), 0);
		trans.setInterpolator(new LinearInterpolator());
		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.setStartDelay(delayMs);
		set.playTogether(trans, alpha);
		set.start();

	}

	private void slideFromRight(View v, long delayMs) {
		v.setAlpha(0);
		// Mirror of slideFromLeft, starting one screen width to the right.
		ObjectAnimator trans = ObjectAnimator.ofFloat(v, "translationX",
				ScreenUtils.getScreenWidth(), 0);
		trans.setInterpolator(new LinearInterpolator());
		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
		AnimatorSet set = new AnimatorSet();
		set.setStartDelay(delayMs);
		set.setDuration(duration);
		set.playTogether(trans, alpha);
		set.start();

	}

	private void fadeIn(View v, long delayMs) {
		v.setAlpha(0);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
		alpha.setStartDelay(delayMs);
		alpha.setDuration(duration);
		alpha.setInterpolator(new LinearInterpolator());
		alpha.start();
	}

	private void rotateAndScale(View v, long delayMs) {
		v.setAlpha(0);
		AnimatorSet set = new AnimatorSet();
		// One full turn while growing from zero size and fading in.
		ObjectAnimator rotate = ObjectAnimator.ofFloat(v, "rotation", 0, 360);

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0, 1);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0, 1);

		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
		// Scale accelerates, so the view stays small early and grows fastest near the end.
		// Rotation and alpha keep the set's default interpolator.
		scaleX.setInterpolator(new AccelerateInterpolator(1f));
		scaleY.setInterpolator(new AccelerateInterpolator(1f));
		set.setDuration(duration);
		set.playTogether(rotate, scaleX, scaleY, alpha);
		set.setStartDelay(delayMs);
		set.start();
	}

	private void scaleIn(View v, long delayMs) {
		v.setAlpha(0);
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0, 1);

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0, 1);

		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
		set.setDuration(duration);
		set.playTogether(scaleX, scaleY, alpha);
		set.setStartDelay(delayMs);
		set.start();

	}

	private void flipVertical(View v, long delayMs) {
		v.setAlpha(0);
		AnimatorSet set = new AnimatorSet();
		// Starts turned half over about the horizontal axis and rotates flat while fading in.
		ObjectAnimator rotateX = ObjectAnimator.ofFloat(v, "rotationX",
				-180, 0);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
		set.setDuration(duration);
		set.playTogether(rotateX,alpha);
		set.setStartDelay(delayMs);
		set.start();

	}

	private void flipHorizontal(View v, long delayMs) {
		v.setAlpha(0);
		AnimatorSet set = new AnimatorSet();
		// Same as flipVertical, but turning about the vertical axis.
		ObjectAnimator rotateY = ObjectAnimator.ofFloat(v, "rotationY",
				-180, 0);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
		set.setDuration(duration);
		set.playTogether(rotateY,alpha);
		set.setStartDelay(delayMs);
		set.start();

	}
}
