/*
 * Each tab gets its own listener instance, with the tab's page index fixed when it is made.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.view.View;

/**
 * A tap on a tab of the strip shows that tab's page.
 */
class ForMiTabClickListener implements View.OnClickListener {

	final ArcPagerSlidingForMiTabStrip strip;
	private final int position;

	ForMiTabClickListener(ArcPagerSlidingForMiTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		strip.viewPager.setCurrentItem(position);
	}
}
