package com.zenvinor.beauty.share;

import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.R;

/**
 * Once the share panel has slid out, share_root is GONE, so it no longer blocks touches.
 */
class HidePanelAnimationListener implements Animation.AnimationListener {
	final ShareHelper owner;

	HidePanelAnimationListener(ShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.findViewById(R.id.share_root).setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
