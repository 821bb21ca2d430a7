/*
 * Returns the pager to the idle scroll state and then repopulates its pages.
 */
package com.zenvinor.beauty.widget;

class ScrollSettleTask implements Runnable {
	ScrollSettleTask(VerticalViewPager pager) {
		this.pager = pager;
	}

	private final VerticalViewPager pager;

	@Override
	public void run() {
		// 0: idle scroll state
		pager.setScrollState(0);
		pager.populate();
	}
}
