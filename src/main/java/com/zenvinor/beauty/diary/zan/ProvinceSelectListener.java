/*
 * Receives the province name confirmed in ProvincePicker.
 */
package com.zenvinor.beauty.diary.zan;

public interface ProvinceSelectListener {
	public void onProvinceSelected(String province);
}
