/*
 * Opens the weibo of split block 0 of a WeiboListAdapter row, reading that block at click time and
 * passing its weibo_id to openWeibo.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.model.ArticleBlock;

class FirstSplitClickListener implements View.OnClickListener {
	final WeiboListAdapter adapter;
	private final int position;

	FirstSplitClickListener(WeiboListAdapter weiboListAdapter, int index) {
		adapter = weiboListAdapter;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		adapter.openWeibo(((ArticleBlock) adapter.items.get(position).getSplit().get(0)).getWeibo_id());

	}

}
