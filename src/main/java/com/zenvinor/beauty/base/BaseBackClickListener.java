/*
 * Click listener that calls finish() on the given activity, so that activity's exit transition
 * plays.
 */
package com.zenvinor.beauty.base;

import android.view.View;
import android.view.View.OnClickListener;

class BaseBackClickListener implements OnClickListener {
	final BaseActivity activity;

	BaseBackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
