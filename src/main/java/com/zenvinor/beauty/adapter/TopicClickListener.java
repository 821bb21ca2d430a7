/*
 * Handles taps on focus grid cells. Position -1 marks the custom-topic cell: a logged-out user is
 * sent to login, and a logged-in one opens FocusAddActivity for a result with request code 2. Any
 * other position opens MiTopicActivity with that item's name as the name extra.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;

import com.zenvinor.beauty.FocusAddActivity;
import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.MiTopicActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.widget.ClickListener;

class TopicClickListener implements ClickListener {

	final FocusGridAdapter adapter;

	private int position;

	public TopicClickListener(FocusGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick() {
		if (position == -1) {
			// 场景：点击‘自定义话题’
			if (AppState.currentUser == null) {
				Intent i = new Intent(adapter.activity, LoginActivity.class);
				// Plain startActivity is used here, so no result comes back from this login.
				adapter.activity.startActivity(i);
				adapter.activity.overridePendingTransition(R.anim.slide_left,
						R.anim.hold);
			} else {
				Intent it = new Intent(adapter.activity,
						FocusAddActivity.class);
				adapter.activity.startActivityForResult(it, 2);
				adapter.activity.overridePendingTransition(R.anim.slide_left,
						R.anim.hold);
			}
		} else {
			// Only the topic name is passed on; position must be a valid index into items.
			Intent it = new Intent(adapter.activity, MiTopicActivity.class);
			it.putExtra("name",
					adapter.items.get(position).getName());
			adapter.activity.startActivity(it);
			adapter.activity
					.overridePendingTransition(R.anim.slide_left, R.anim.hold);
		}
	}
}
