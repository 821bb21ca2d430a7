/*
 * Handles picks in the praise screen's menu. It switches category and title, then starts a fresh
 * first-page load.
 */
package com.zenvinor.beauty.fragment.message;

import com.zenvinor.beauty.widget.chat.OnItemClickListener;
import com.zenvinor.beauty.widget.chat.TipAction;

/**
 * Positions 0 and 1 follow the entries added in showMenu and select categories 1 (赞我的) and 2
 * (我赞的); each switch reloads from page 1.
 */
class ZanTabClickListener implements OnItemClickListener {
	final CenterMessageZanActivity owner;

	ZanTabClickListener(CenterMessageZanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(TipAction action, int position) {
		if (position == 0) {
			owner.titleView.setText("赞我的");
			owner.category = 1;
		} else if (position == 1) {
			owner.titleView.setText("我赞的");
			owner.category = 2;
		} else {
			// Any other position changes nothing and loads nothing.
			return;
		}
		owner.page = 1;
		owner.hasMore = true;
		owner.firstPage = true;
		// Makes the next task show the loading state, because this is a fresh list.
		owner.showLoading = true;
		owner.loadPage(owner.page);
		// Set after the request, so the next load-more asks for page 2.
		owner.page = 2;
	}
}
