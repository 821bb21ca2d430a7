/*
 * Closes the appointment panel without touching the title view or the activity's appointment
 * fields.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
	final AppointmentPicker picker;

	PickerCancelListener(AppointmentPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.hide();
	}
}
