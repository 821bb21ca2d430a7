/*
 * Builds every adapter item's view in position order and sends each one to the bar's handler as
 * message 0.
 */
package com.zenvinor.beauty.widget;

import android.view.View;

class AdapterViewFiller implements Runnable {
	AdapterViewFiller(HorizontalBar bar) {
		this.bar = bar;
	}

	private final HorizontalBar bar;

	@Override
	public void run() {
		final int count = bar.adapter.getCount();
		for (int i = 0; i < count; ++i) {
			View view = bar.adapter.getView(i, null, bar);
			bar.handler.obtainMessage(0, view).sendToTarget();
		}
	}
}
