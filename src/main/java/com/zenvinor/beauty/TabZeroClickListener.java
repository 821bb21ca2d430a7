/*
 * Click handler for the first tab button, left_button, that switches the pager to index 0.
 */
package com.zenvinor.beauty;

import android.view.View;

/**
 * First tab button of the topic pages: shows page 0.
 */
class TabZeroClickListener implements View.OnClickListener {

	final NoneNameTopicActivity activity;

	TabZeroClickListener(NoneNameTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(0);
	}
}
