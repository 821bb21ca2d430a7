/*
 * Shows and hides the mask view as the floating button expands or collapses, fading it over one
 * second each way.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zenvinor.beauty.widget.openbutton.CollapseListener;

class FloatButtonListener implements CollapseListener {
	final MainHolderActivity activity;

	FloatButtonListener(MainHolderActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onCollapse() {
		final View maskImageView = activity.findViewById(R.id.mask);
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(1000);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// The mask is set GONE only when the fade-out ends, so it stays on screen while it
			// fades.
			@Override
			public void onAnimationEnd(Animation animation) {
				maskImageView.setVisibility(View.GONE);

			}
		});
		maskImageView.startAnimation(anim);
	}

	@Override
	public void onExpand() {
		final View maskImageView = activity.findViewById(R.id.mask);

		// Collapse leaves the mask GONE, so it has to be made visible before the fade-in can show.
		maskImageView.setVisibility(View.VISIBLE);
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(1000);
		maskImageView.startAnimation(anim);
	}

}
