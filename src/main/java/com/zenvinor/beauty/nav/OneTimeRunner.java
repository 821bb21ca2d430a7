/*
 * Runs a callback at most once per activity class and key, counting runs in the "data"
 * preferences.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class OneTimeRunner
{
	private Activity activity;
	public OneTimeRunner(Activity activity)
	{
		this.activity = activity;
	}
	public boolean doMyBusiness(OneTimeCallback cb, String key)
	{
		boolean replied = false;
		SharedPreferences prefs = this.activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		int times = prefs.getInt(buildKey(key), 0);
		if(times <= 0)
		{
			if(null != cb)
				cb.onMyBusiness();
			SharedPreferences.Editor e = prefs.edit();
			// The count is written after the callback returns, so a callback that throws runs
			// again next time; it is written even when cb is null.
			e.putInt(buildKey(key), ++times);
			e.commit();
			replied = true;
		}
		return replied;
	}
	private String buildKey(String key)
	{
		// Prefixing the activity class name means the same key used in two activities is counted
		// separately.
		return new StringBuilder("").append(this.activity.getClass().getName()).append(" ").append(key).toString();
	}
}
