/*
 * Click handler that closes the Zhi screen by calling its finish.
 */
package com.zenvinor.beauty;

import android.view.View;

/**
 * The Zhi screen's back button.
 */
class ZhiCloseClickListener implements View.OnClickListener {

	final ZhiActivity activity;

	ZhiCloseClickListener(ZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
