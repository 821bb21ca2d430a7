/*
 * Feeds a wheel picker with province names taken from the shared ProvinceStore.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;

import com.zenvinor.beauty.database.ProvinceStore;

/**
 * The provinces of the city database, one per wheel item.
 */
public class ProvinceWheelAdapter extends StringWheelAdapter {

	public ProvinceWheelAdapter(Context context) {
		// The names are fetched once, when the adapter is built.
		super(ProvinceStore.getInstance(context).getProvinces());
	}
}
