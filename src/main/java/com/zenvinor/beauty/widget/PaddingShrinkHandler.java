/*
 * On each message, lowers the link layout's top padding by 20 pixels without going below zero. For
 * example, 45 goes to 25, then 5, then 0.
 */
package com.zenvinor.beauty.widget;

import android.os.Handler;
import android.os.Message;

class PaddingShrinkHandler extends Handler {
	PaddingShrinkHandler(LinearLinkScrollView view) {
		this.view = view;
	}

	private final LinearLinkScrollView view;

	@Override
	public void handleMessage(final Message msg) {
		// A padding of 20 or less would reach zero or below, so it is clamped to 0 instead.
		if (view.linkLayout.getPaddingTop() - 20 > 0) {
			view.linkLayout.setPadding(view.linkLayout.getPaddingLeft(), view.linkLayout.getPaddingTop() - 20, view.linkLayout.getPaddingRight(), view.linkLayout.getPaddingBottom());
		} else {
			view.linkLayout.setPadding(view.linkLayout.getPaddingLeft(), 0, view.linkLayout.getPaddingRight(), view.linkLayout.getPaddingBottom());
		}
	}
}
