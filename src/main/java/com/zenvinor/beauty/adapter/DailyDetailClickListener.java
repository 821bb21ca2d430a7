/*
 * Opens MiDailyDetailActivity for a post in PostListAdapter. It passes the post's nid, and the row
 * position as position_1, and asks for a result under request code 5.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.model.ProjectPost;

class DailyDetailClickListener implements View.OnClickListener {
	private final int position;
	private final ProjectPost item;
	final PostListAdapter adapter;

	DailyDetailClickListener(PostListAdapter this$0, ProjectPost item, int position) {
		adapter = this$0;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A post without a nid does nothing when clicked.
		if (item.getNid() != null) {
			Intent intent = new Intent(adapter.activity, MiDailyDetailActivity.class);
			intent.putExtra("nid", item.getNid());
			intent.putExtra("position_1", position);
			adapter.activity.startActivityForResult(intent, 5);
			adapter.activity.overridePendingTransition(2130968583, 2130968591);
		}
	}
}
