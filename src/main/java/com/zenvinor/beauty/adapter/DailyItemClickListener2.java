/*
 * Opens the daily detail screen for one DailyListAdapter2 row: on click it reads that row's nid
 * from the adapter's list and starts MiDailyDetailActivity with the slide_in_left and alpha_out
 * transitions.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.MiDailyDetailActivity;
import com.zenvinor.beauty.R;

class DailyItemClickListener2 implements View.OnClickListener {
	final DailyListAdapter2 adapter;
	private final int position;

	DailyItemClickListener2(DailyListAdapter2 mainAlbumListAdapter, int position) {
		adapter = mainAlbumListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, MiDailyDetailActivity.class);
		
		// The item is looked up when the click happens, so it reflects the list's contents at that
		// moment, not when the row was bound.
		intent.putExtra("nid", adapter.items.get(position).getNid());
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.alpha_out);
	}
}
