/*
 * Drives a date-and-time slot picker inside YuyueActivity. init fills two wheels with three fixed
 * time slots and 100 day labels starting today, and binds the confirm and cancel views. show
 * records the TextView that will receive the choice and reveals the panel, and hide makes the
 * panel GONE. PickerConfirmListener and PickerCancelListener read the package-private fields
 * dates, times, the two wheels, titleView and activity, so init must run before either button can
 * act.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.YuyueActivity;
import com.zenvinor.beauty.widget.WheelListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppointmentPicker {

	List<String> dates = new ArrayList<String>();

	List<String> times = new ArrayList<String>();

	WheelListView dateWheel = null;

	WheelListView timeWheel = null;

	TextView titleView;

	YuyueActivity activity;

	public AppointmentPicker(YuyueActivity activity) {
		this.activity = activity;
	}

	/**
	 * Call this once: each call appends the slots and the dates again, so a second init leaves
	 * duplicates in both wheels.
	 */
	public void init() {
		// 初始化时间及数据
		times.add("9:00-11:00");
		times.add("13:00-15:00");
		times.add("15:00-17:00");
		dates.addAll(buildDates());

		// 初始化日期及时间滚轴上的数据

		dateWheel = (WheelListView) activity
				.findViewById(R.id.date_wheel_view_panel);
		timeWheel = (WheelListView) activity
				.findViewById(R.id.time_wheel_view_panel);

		dateWheel.setAdapter(new WheelTextAdapter(this, dates));
		dateWheel.setTextSizeFromSp(14);
		timeWheel.setAdapter(new WheelTextAdapter(this, times));
		timeWheel.setTextSizeFromSp(14);

		activity.findViewById(2131427654)
				.setOnClickListener(confirmListener);
		activity.findViewById(2131428124).setOnClickListener(
				cancelListener);
	}

	private View.OnClickListener cancelListener = new PickerCancelListener(this);

	private View.OnClickListener confirmListener = new PickerConfirmListener(this);

	final void hide() {
		activity.findViewById(R.id.custom_wheel_panel).setVisibility(
				View.GONE);
	}

	/**
	 * Stores the view that PickerConfirmListener later writes the chosen date and slot into.
	 */
	public void show(TextView titleView) {
		this.titleView = titleView;
		activity.findViewById(R.id.custom_wheel_panel)
				.setVisibility(View.VISIBLE);
	}

	private List<String> buildDates() {
		List<String> result = new ArrayList<String>();
		Calendar c = Calendar.getInstance();
		// The weekday is read before c.add moves to the next day, so each label's weekday matches
		// its own date. Calendar.MONTH is zero-based, hence the +1, and no part of the label is
		// zero-padded.
		for (int i = 0; i < 100; i++) {
			int y = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH) + 1;
			int dayOfMonth = c.get(Calendar.DATE);
			String dt = getDayOfMonth(c.get(Calendar.DAY_OF_WEEK));
			c.add(Calendar.DATE, 1);
			String s = y + "年" + month + "月" + dayOfMonth + "日" + " " + dt;
			result.add(s);
		}
		return result;
	}

	public String getDayOfMonth(int i) {
		switch (i) {
		case Calendar.MONDAY:
			return "星期一";
		case Calendar.TUESDAY:
			return "星期二";
		case Calendar.WEDNESDAY:
			return "星期三";
		case Calendar.THURSDAY:
			return "星期四";
		case Calendar.FRIDAY:
			return "星期五";
		case Calendar.SATURDAY:
			return "星期六";
		case Calendar.SUNDAY:
			return "星期日";
		}
		// Any value outside the seven Calendar day-of-week constants yields null.
		return null;
	}
}
