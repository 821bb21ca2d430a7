/*
 * On confirm, writes the chosen date label and slot into the picker's title view and converts the
 * date label into YuyueActivity.appointmentDate. It then stores the slot in appointmentTime and
 * hides the panel. AppointmentPicker.show must have set titleView first.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;

import com.zenvinor.beauty.YuyueActivity;

class PickerConfirmListener implements View.OnClickListener {
	final AppointmentPicker picker;

	PickerConfirmListener(AppointmentPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.titleView.setText(new StringBuilder()
				.append(picker.dates.get(picker.dateWheel.getCurrentItem()))
				.append(" ")
				.append(picker.times.get(picker.timeWheel.getCurrentItem()))
				.toString());

		String temp = picker.dates.get(picker.dateWheel.getCurrentItem());

		// 将 "x年x月x日" 转成 "x-x-x"
		YuyueActivity activity = picker.activity;
		// Splitting at each marker in turn drops the trailing weekday, and each part keeps the
		// unpadded digits that buildDates wrote.
		activity.appointmentDate = temp.substring(0, temp.indexOf("年"));
		temp = temp.substring(temp.indexOf("年") + 1);
		activity.appointmentDate = activity.appointmentDate + "-";
		activity.appointmentDate = activity.appointmentDate
				+ temp.substring(0, temp.indexOf("月"));
		temp = temp.substring(temp.indexOf("月") + 1);
		activity.appointmentDate = activity.appointmentDate + "-";
		activity.appointmentDate = activity.appointmentDate
				+ temp.substring(0, temp.indexOf("日"));

		picker.activity.appointmentTime = picker.times.get(picker.timeWheel
				.getCurrentItem());

		// Hide last, after appointmentDate and appointmentTime are both set.
		picker.hide();
	}
}
