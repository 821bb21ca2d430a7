/*
 * Keeps the strip's selection, cover offset and scroll in step with the pager, then forwards each
 * event unchanged to strip.pageChangeListener.
 */
package com.zenvinor.beauty.widget.quickreturn;

import android.support.v4.view.ViewPager;

import com.zenvinor.beauty.widget.myviewpager.PageChangeListener;

/**
 * Moves the strip's cover and scroll with the pager, then hands each event on to the strip's
 * own listener. The last page has no tab: there no tab is selected (-1).
 */
class ForMiPageListener implements PageChangeListener {

	final ArcPagerSlidingForMiTabStrip strip;

	ForMiPageListener(ArcPagerSlidingForMiTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// getChildAt would give null past the last tab, so that page clears the selection instead.
		if (position < strip.tabsContainer.getChildCount()) {
			strip.selectedPosition = position;
			strip.positionOffset = positionOffset;
			// The offset within the tab is the fraction times its width, e.g. 0.5 of a 200 px tab
			// is 100 px.
			strip.scrollToTab(position, (int) (positionOffset
					* strip.tabsContainer.getChildAt(position).getWidth()));
		} else {
			strip.selectedPosition = -1;
			strip.positionOffset = 0;
		}
		strip.invalidate();
		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		int current = strip.viewPager.getCurrentItem();
		// On settling, the strip snaps to the current tab, but only if that page has one.
		if (state == ViewPager.SCROLL_STATE_IDLE && current < strip.tabsContainer.getChildCount()) {
			strip.scrollToTab(current, 0);
		}
		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
