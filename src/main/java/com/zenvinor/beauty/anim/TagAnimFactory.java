/*
 * Combines an alpha change and a centred scale into one pop animation for showing or hiding tags.
 */
package com.zenvinor.beauty.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Tags pop in (fade in while growing from half size) and pop out the reverse way over 200 ms; a
 * hidden tag is GONE.
 */
public class TagAnimFactory {

	public Animation getTagShowAnim(View view) {
		view.setVisibility(View.VISIBLE);
		// Showing runs from transparent at half size to opaque at full size.
		return createPop(0f, 1f, 0.5f, 1f);
	}

	public Animation getTagHideAnim(View view) {
		Animation anim = createPop(1f, 0f, 1f, 0.5f);
		anim.setAnimationListener(new HideOnEndListener(view, View.GONE));
		return anim;
	}

	private Animation createPop(float fromAlpha, float toAlpha, float fromScale, float toScale) {
		// Passing true makes both child animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		// A duration set on the set applies to both children, so they start and finish together.
		set.setDuration(200);
		return set;
	}
}
