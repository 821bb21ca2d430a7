/*
 * Swallows every touch on the view it is set on by returning true; ShareDialog puts it on the
 * sliding panel, so touches on the panel are consumed there.
 */
package com.zenvinor.beauty.share;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchBlocker implements View.OnTouchListener {
	final ShareDialog dialog;

	DialogTouchBlocker(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
