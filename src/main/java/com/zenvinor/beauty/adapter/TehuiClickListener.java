/*
 * On click, passes the post's id, title, spcid and tehuiid, read from PostListAdapter's list at
 * the stored position, to the adapter's dataLoader.show.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

class TehuiClickListener implements View.OnClickListener {
	private final int position;
	final PostListAdapter adapter;

	TehuiClickListener(PostListAdapter this$0, int position) {
		adapter = this$0;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.dataLoader.show(adapter.posts.get(position).getId(), adapter.posts.get(position).getTitle(),
				adapter.posts.get(position).getSpcid(), adapter.posts.get(position).getTehuiid());
	}
}
