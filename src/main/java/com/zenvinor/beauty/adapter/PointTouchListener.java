/*
 * Routes touches on a photo's markers to other screens. Price and item taps both call
 * ActivityLauncher.go with the photo's item name and other data. Hospital and doctor taps open
 * MiInsDetailActivity or MiDocDetailActivity with the name copied into the PointItemInfo.
 * onAreaTouch returns false and does nothing else.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.MotionEvent;

import com.zenvinor.beauty.MiDocDetailActivity;
import com.zenvinor.beauty.MiInsDetailActivity;
import com.zenvinor.beauty.model.PointItemInfo;
import com.zenvinor.beauty.nav.ActivityLauncher;
import com.zenvinor.beauty.widget.PointTouchCallback;

class PointTouchListener implements PointTouchCallback {
	private final int position;
	private final PointItemInfo item;
	final PointListAdapter adapter;

	PointTouchListener(PointListAdapter this$0, int position, PointItemInfo item) {
		adapter = this$0;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onPriceTouch() {
		// Reads the adapter's list by position rather than the PointItemInfo copy, so it sees the
		// item fields as they are when tapped.
		ActivityLauncher.go(adapter.fragment, adapter.points.get(position).getItem_name(), adapter.points.get(position).getOther(), true);
	}

	@Override
	public void onItemTouch() {
		ActivityLauncher.go(adapter.fragment, adapter.points.get(position).getItem_name(), adapter.points.get(position).getOther(), true);
	}

	@Override
	public void onInsTouch() {
		Intent intent = new Intent(adapter.fragment, MiInsDetailActivity.class);
		intent.putExtra("name", item.getYiyuan());
		adapter.fragment.startActivity(intent);
		adapter.fragment.overridePendingTransition(2130968583, 2130968591);
	}

	@Override
	public void onDoctorTouch() {
		Intent intent = new Intent(adapter.fragment, MiDocDetailActivity.class);
		intent.putExtra("name", item.getDoctor());
		adapter.fragment.startActivity(intent);
		adapter.fragment.overridePendingTransition(2130968583, 2130968591);
	}

	@Override
	public boolean onAreaTouch(MotionEvent point) {
		return false;
	}
}
