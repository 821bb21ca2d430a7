// Stand-in for AndroidSwipeLayout's SimpleSwipeListener (com.daimajia.swipe): a listener that does nothing.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
	@Override
	public void onOpen(SwipeLayout layout) {
	}

	@Override
	public void onClose(SwipeLayout layout) {
	}
}
