/*
 * Stores and reads one city name under the key "city" in a private preferences file also named
 * "city". getLocationCity returns null until setLocationCity has been called.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 用来设置与用户相关的信息。
 */
public class CityPrefs {

	private Context context;

	public CityPrefs(Context context) {
		this.context = context;
	}

	public void setLocationCity(String cityName) {
		SharedPreferences spUser = context.getSharedPreferences("city",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spUser.edit();
		editor.putString("city", cityName);
		editor.commit();
	}

	public String getLocationCity() {
		return context.getSharedPreferences("city", Context.MODE_PRIVATE)
				.getString("city", null);
	}
}
