/*
 * Clears the shared AppState.currentUser when the logout action broadcast arrives, so code that
 * checks it for null treats the app as logged out.
 */
package com.zenvinor.beauty.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.config.AppConstants;

class LogoutReceiver extends BroadcastReceiver {
	private final AppState fragment;

	LogoutReceiver(AppState fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AppConstants.loginOutAction)) {
			AppState.currentUser = null;
		}
	}
}
