/*
 * Consumes every touch on the view it is set on; CityPicker installs it on its panel root.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class CityPickerTouchBlocker implements View.OnTouchListener {
	final CityPicker owner;

	CityPickerTouchBlocker(CityPicker cityPicker) {
		this.owner = cityPicker;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
