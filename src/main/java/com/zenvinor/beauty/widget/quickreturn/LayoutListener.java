/*
 * Runs once after the strip's next layout, so scrollToTab can use real tab positions for the
 * pager's current page.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.view.ViewTreeObserver;

/**
 * Once the new tabs are laid out, selects the pager's current page and scrolls to its tab.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ArcPagerSlidingTabStrip strip;

	LayoutListener(ArcPagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first, so only the first layout after registration moves the strip.
		strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		strip.selectedPosition = strip.viewPager.getCurrentItem();
		strip.scrollToTab(strip.selectedPosition, 0);
		strip.invalidate();
	}
}
