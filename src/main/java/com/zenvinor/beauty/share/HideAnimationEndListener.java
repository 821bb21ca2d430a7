package com.zenvinor.beauty.share;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends a slide-out: the keypad's hide animation leaves its view GONE; the share dialog's one
 * dismisses the dialog.
 */
class HideAnimationEndListener implements Animation.AnimationListener {
	private PageNumberPad pad;
	private View view;
	private ShareDialog dialog;

	HideAnimationEndListener(PageNumberPad pad, View view) {
		this.pad = pad;
		this.view = view;
	}

	HideAnimationEndListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (dialog != null) {
			dialog.dismiss();
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
