/*
 * Adds each message's view object to the bar's container, on the handler's thread, in arrival
 * order.
 */
package com.zenvinor.beauty.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ViewAddHandler extends Handler {
	ViewAddHandler(HorizontalBar bar) {
		this.bar = bar;
	}

	private final HorizontalBar bar;

	@Override
	public void handleMessage(final Message msg) {
		bar.container.addView((View) msg.obj);
	}
}
