package com.zenvinor.beauty;

class PageChangeListener implements com.zenvinor.beauty.widget.myviewpager.PageChangeListener {
	final MainHolderActivity activity;

	PageChangeListener(MainHolderActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Selecting page 2 resets the shop page's inner pager. The null checks cover an adapter or
		// page not yet created.
		if (position == 2 && activity.pagerAdapter != null
				&& activity.pagerAdapter.shopFragment != null) {
			activity.pagerAdapter.shopFragment.resetViewPagerPosition();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
