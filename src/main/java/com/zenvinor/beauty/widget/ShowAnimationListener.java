/*
 * Reveals the link layout through an animation. When it starts, the layout's padding is reset and
 * the layout is made visible, and the scroll-up indicator and add-label button are swapped for the
 * scroll and add-label indicators. When it ends, the owner's animating flag is cleared.
 */
package com.zenvinor.beauty.widget;

import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.R;

class ShowAnimationListener implements Animation.AnimationListener {
	ShowAnimationListener(LinearLinkScrollView view) {
		this.view = view;
	}

	private final LinearLinkScrollView view;

	@Override
	public void onAnimationStart(Animation animation) {
		// Zeroing all padding first means the layout starts from no padding, whatever earlier
		// steps left behind.
		view.linkLayout.setPadding(0, 0, 0, 0);
		view.linkLayout.setVisibility(View.VISIBLE);
		view.rootLayout.findViewById(R.id.scroll_indicator).setVisibility(View.VISIBLE);
		view.rootLayout.findViewById(R.id.add_label_indicator).setVisibility(View.VISIBLE);
		view.rootLayout.findViewById(R.id.scroll_up_indicator).setVisibility(View.INVISIBLE);
		view.rootLayout.findViewById(R.id.add_label_bt).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.animating = false;
	}
}
