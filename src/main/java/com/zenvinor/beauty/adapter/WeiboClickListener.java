/*
 * Opens a WeiboListAdapter item's own weibo_id, read at click time, when its single-column block
 * is clicked.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

class WeiboClickListener implements View.OnClickListener {
	final WeiboListAdapter adapter;
	private final int position;

	WeiboClickListener(WeiboListAdapter weiboListAdapter, int index) {
		adapter = weiboListAdapter;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		adapter.openWeibo(adapter.items.get(position).getWeibo_id());

	}

}
