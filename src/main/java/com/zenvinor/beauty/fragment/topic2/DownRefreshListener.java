/*
 * Tells the page's refreshing list when to load more and starts that load. needUpdate is true once
 * the last visible row is within four of the end: with 20 items, that is from index 16 on.
 * downRefresh loads with data type 1.
 */
package com.zenvinor.beauty.fragment.topic2;

import android.view.View;

import com.zenvinor.beauty.widget.refresh.RefreshListener;

class DownRefreshListener implements RefreshListener {
	
	final ListPage page;
	
	DownRefreshListener(
			ListPage page) {
		this.page = page;
	}

	@Override
	public boolean needUpdate(View view, int firstVisibleItem, int lastVisibleItem,
			int totalItemCount) {
		return lastVisibleItem >= totalItemCount - 4;
	}
	@Override
	public void downRefresh() {
		WeiboPageLoader loader = new WeiboPageLoader(page,page.activity, page.items, page.listView, 1);
		loader.executeOnExecutor(WeiboPageLoader.THREAD_POOL_EXECUTOR);
	}
}
