/*
 * Opens MiDailyActivity for the diary in the clicked row. The diary's uid and ncid are read from
 * the adapter's list at the stored position and passed as extras.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.MiDailyActivity;

class DailyClickListener implements View.OnClickListener {
	private final int position;
	final DailyListAdapter adapter;

	DailyClickListener(DailyListAdapter this$0, int position) {
		adapter = this$0;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, MiDailyActivity.class);
		intent.putExtra("uid", adapter.items.get(position).getUid());
		intent.putExtra("ncid", adapter.items.get(position).getNcid());
		adapter.activity.startActivity(intent);
		// Applies the custom enter and exit transition right after startActivity, which is when
		// the platform expects it.
		adapter.activity.overridePendingTransition(2130968583, 2130968591);
	}
}
