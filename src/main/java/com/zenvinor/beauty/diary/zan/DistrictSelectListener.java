/*
 * Receives the district string chosen when DistrictPicker's confirm button is pressed.
 */
package com.zenvinor.beauty.diary.zan;

public interface DistrictSelectListener {
    public void onDistrictSelected(String district);
}
