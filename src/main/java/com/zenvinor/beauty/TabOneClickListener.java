/*
 * Click handler for the second tab button. It switches the pager to index 1, the page that
 * TabPageChangeListener pairs with imageView_refresh.
 */
package com.zenvinor.beauty;

import android.view.View;

/**
 * Second tab button of the topic pages: shows page 1.
 */
class TabOneClickListener implements View.OnClickListener {

	final NoneNameTopicActivity activity;

	TabOneClickListener(NoneNameTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(1);
	}
}
