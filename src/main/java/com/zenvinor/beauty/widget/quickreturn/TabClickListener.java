/*
 * One listener per tab; the tab's page index is fixed when the listener is made.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.view.View;

/**
 * A tap on a tab of the strip shows that tab's page.
 */
class TabClickListener implements View.OnClickListener {

	final ArcPagerSlidingTabStrip strip;
	private final int position;

	TabClickListener(ArcPagerSlidingTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		strip.viewPager.setCurrentItem(position);
	}
}
