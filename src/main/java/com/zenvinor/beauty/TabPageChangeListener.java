/*
 * Keeps the two tab buttons' text colours in step with the pager's selected page.
 */
package com.zenvinor.beauty;

import android.graphics.Color;
import android.widget.TextView;

import com.zenvinor.beauty.widget.myviewpager.PageChangeListener;

/**
 * Colours the tab button of the page the pager settles on.
 */
class TabPageChangeListener implements PageChangeListener {

	final NoneNameTopicActivity activity;

	TabPageChangeListener(NoneNameTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Index k matches a page position: left_button is page 0 and imageView_refresh is page 1.
		// A position past 1 gives both buttons the second colour.
		int[] tabs = { R.id.left_button, R.id.imageView_refresh };
		for (int k = 0; k < tabs.length; k++) {
			((TextView) activity.findViewById(tabs[k])).setTextColor(
					Color.parseColor(k == position ? "#E8507A" : "#333333"));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
