package com.zenvinor.beauty.share;

import android.content.DialogInterface;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.DialogEffect;

class DialogShowAnimationListener implements DialogInterface.OnShowListener {
	final ShareDialog dialog;

	DialogShowAnimationListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// The panel is made visible first, then animated with RotateBottom over
		// 400 ms.
		this.dialog.slidePanel.setVisibility(View.VISIBLE);
		this.dialog.animatePanel(DialogEffect.RotateBottom);
	}
}
