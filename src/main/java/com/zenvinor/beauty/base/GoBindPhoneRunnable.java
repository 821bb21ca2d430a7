/*
 * Runnable that opens LoginBindPhoneActivity through ActivityNavigator.ActivityGoFromBootomOther,
 * holding the starting activity until run is called.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;

import com.zenvinor.beauty.LoginBindPhoneActivity;
import com.zenvinor.beauty.nav.ActivityNavigator;

class GoBindPhoneRunnable implements Runnable {

	private final Activity activity;

	GoBindPhoneRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityNavigator.ActivityGoFromBootomOther((Activity) activity,
				LoginBindPhoneActivity.class);

	}

}
