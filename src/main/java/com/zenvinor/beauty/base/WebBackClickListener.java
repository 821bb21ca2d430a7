/*
 * Back button listener that finishes the web activity directly, without stepping back through the
 * WebView history.
 */
package com.zenvinor.beauty.base;

import android.view.View;
import android.view.View.OnClickListener;

class WebBackClickListener implements OnClickListener {
	final BaseWebActivity activity;

	WebBackClickListener(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
