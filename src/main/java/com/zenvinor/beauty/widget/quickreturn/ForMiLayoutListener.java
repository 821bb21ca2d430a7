/*
 * Runs once after the tab strip's next layout, when its tabs have widths, to sync the selection
 * and scroll with the pager.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.view.ViewTreeObserver;

/**
 * Once the new tabs are laid out, selects the pager's current page and scrolls to its tab; the
 * last page has no tab, and then none is selected (-1).
 */
class ForMiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ArcPagerSlidingForMiTabStrip strip;

	ForMiLayoutListener(ArcPagerSlidingForMiTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so later layouts do not move the strip back to the pager's page.
		strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		int current = strip.viewPager.getCurrentItem();
		if (current < strip.tabsContainer.getChildCount()) {
			strip.selectedPosition = current;
			strip.scrollToTab(current, 0);
		} else {
			strip.selectedPosition = -1;
		}
		strip.invalidate();
	}
}
