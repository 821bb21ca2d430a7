/*
 * Runs 100 ms after BaseTabActivity is created. It builds the TabPagerAdapter from host.tabs,
 * attaches it to the pager and selects the first page.
 */
package com.zenvinor.beauty.base;

class TabsInitTask implements Runnable {
	final BaseTabActivity host;

	TabsInitTask(BaseTabActivity host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.pagerAdapter = new TabPagerAdapter(host, host
				.getSupportFragmentManager(), host.tabs);
		host.viewPager.setAdapter(host.pagerAdapter);
		host.viewPager.setCurrentItem(0);
	}
}
