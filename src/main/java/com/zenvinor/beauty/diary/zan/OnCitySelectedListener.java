/*
 * Receives the chosen name; CityPicker passes a city from its wheel.
 */
package com.zenvinor.beauty.diary.zan;

public interface OnCitySelectedListener {
	public void onCitySelected(String province);
}
