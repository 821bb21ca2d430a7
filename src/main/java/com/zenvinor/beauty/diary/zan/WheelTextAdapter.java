/*
 * Exposes a string list to a WheelListView by count and index, keeping the list reference it was
 * given and reporting 0 as the maximum length.
 */
package com.zenvinor.beauty.diary.zan;

import com.zenvinor.beauty.widget.WheelAdapter;

import java.util.List;

class WheelTextAdapter implements WheelAdapter {
	final AppointmentPicker picker;

	private List<String> items;

	public WheelTextAdapter(AppointmentPicker picker, List items) {
		this.picker = picker;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		return items.get(index);
	}

	@Override
	public int getMaximumLength() {
		return 0;
	}
}
