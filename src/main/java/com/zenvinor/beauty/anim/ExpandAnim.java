/*
 * Builds the rotation of an expand arrow about its centre, for opening and closing.
 */
package com.zenvinor.beauty.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * The expand arrow turns 0 to 180 degrees on open and 180 to 360 on close, over 200 ms, and keeps
 * its end pose.
 */
public class ExpandAnim {

	public Animation getFirstAnim(View view) {
		return createRotate(0, 180);
	}

	public Animation getLastAnim(View view) {
		// Ending at 360 turns the arrow on in the same direction to a pose equal to 0 degrees.
		return createRotate(180, 360);
	}

	private Animation createRotate(float from, float to) {
		RotateAnimation anim = new RotateAnimation(from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(200);
		// Without fill-after the arrow would jump back to its start angle when the rotation ends.
		anim.setFillAfter(true);
		return anim;
	}
}
