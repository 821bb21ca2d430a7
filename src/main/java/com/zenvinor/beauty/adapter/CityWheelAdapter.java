/*
 * Wheel adapter whose items are read once, at construction, from ProvinceStore's city search.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;

import com.zenvinor.beauty.database.ProvinceStore;

/**
 * All cities of the city database, one per wheel item.
 */
public class CityWheelAdapter extends StringWheelAdapter {

	public CityWheelAdapter(Context context) {
		// An empty keyword matches every city.
		super(ProvinceStore.getInstance(context).getCityByLike(""));
	}
}
