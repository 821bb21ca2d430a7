/*
 * Handles a click on a photo's content area in PointActivity. When the activity's isLoaded flag is
 * false, it opens MiDailyDetailActivity for the photo's nid with the day and photo indexes and
 * asks for a result under code 4. When the flag is true, it hands the same indexes and the photo
 * to goEditDaily.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.MiDailyDetailActivity;

class PointItemClickListener implements View.OnClickListener {
	private final int position;
	final PointListAdapter adapter;

	PointItemClickListener(PointListAdapter this$0, int position) {
		adapter = this$0;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.fragment.isLoaded) {
			Intent intent = new Intent(adapter.fragment, MiDailyDetailActivity.class);
			intent.putExtra("nid", adapter.points.get(position).getNid());
			intent.putExtra("position_1", adapter.position);
			intent.putExtra("position_2", position);
			intent.putExtra("bFromDaily", true);
			adapter.fragment.startActivityForResult(intent, 4);
			adapter.fragment.overridePendingTransition(2130968583, 2130968591);
		} else {
			adapter.fragment.goEditDaily(adapter.position, position, adapter.points.get(position));
		}
	}
}
