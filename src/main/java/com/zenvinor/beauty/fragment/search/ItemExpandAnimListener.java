/*
 * Scrolls the list to a row once that row's expand animation has ended.
 */
package com.zenvinor.beauty.fragment.search;

import android.view.animation.Animation;
import android.widget.ListView;

/**
 * Once a row has opened, the list scrolls so that the whole row is in view.
 */
class ItemExpandAnimListener implements Animation.AnimationListener {
	final ItemsItemClickListener owner;
	private final ListView listView;
	private final int position;

	ItemExpandAnimListener(ItemsItemClickListener owner, ListView listView, int position) {
		this.owner = owner;
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Started only after the row has reached its full height. Smooth scrolling moves only as
		// far as needed to bring the position into view.
		listView.smoothScrollToPosition(position);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
