/*
 * Opens MiDetailActivity for the tapped topic, passing its weibo id under "weibo_id", then
 * replaces the default transition with a slide.
 */
package com.zenvinor.beauty.fragment.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;

class TopicItemClickListener implements OnItemClickListener {
	final TopicFragment fragment;

	TopicItemClickListener(TopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(fragment.activity, MiDetailActivity.class);
		// position indexes fragment.topics directly, so it must match the adapter's row order.
		intent.putExtra("weibo_id", fragment.topics.get(position).getWeibo_id());
		fragment.activity.startActivity(intent);
		fragment.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
}
