/*
 * Hides the link layout through an animation. When it starts, the scroll and add-label indicators
 * become invisible. When it ends, the layout is removed from view, the scroll-up indicator and
 * add-label button are shown, and the owner's animating flag is cleared.
 */
package com.zenvinor.beauty.widget;

import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.R;

class HideAnimationListener implements Animation.AnimationListener {
	HideAnimationListener(LinearLinkScrollView view) {
		this.view = view;
	}

	private final LinearLinkScrollView view;

	@Override
	public void onAnimationStart(Animation animation) {
		view.rootLayout.findViewById(R.id.scroll_indicator).setVisibility(View.INVISIBLE);
		view.rootLayout.findViewById(R.id.add_label_indicator).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the layout also stops taking space.
		view.linkLayout.setVisibility(View.GONE);
		view.rootLayout.findViewById(R.id.scroll_up_indicator).setVisibility(View.VISIBLE);
		view.rootLayout.findViewById(R.id.add_label_bt).setVisibility(View.VISIBLE);
		view.animating = false;
	}
}
