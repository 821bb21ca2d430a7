/*
 * Item click handler for the nested split list inside one WeiboListAdapter row. The stored
 * position picks the row, and the clicked splitIndex picks which of that row's split blocks is
 * passed to openWeibo.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zenvinor.beauty.model.ArticleBlock;

class SplitItemClickListener implements AdapterView.OnItemClickListener {
	final WeiboListAdapter adapter;
	private final int position;

	SplitItemClickListener(WeiboListAdapter weiboListAdapter, int index) {
		adapter = weiboListAdapter;
		this.position = index;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int splitIndex,
			long id) {
		adapter.openWeibo(((ArticleBlock) adapter.items.get(position).getSplit().get(splitIndex)).getWeibo_id());
	}

}
