/*
 * Opens the profile for the activity's userId through ProfileLauncher when the view is clicked.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.nav.ProfileLauncher;

class UserClickListener implements View.OnClickListener {
	final PointActivity activity;

	UserClickListener(PointActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		ProfileLauncher.go(activity, activity.userId);
	}

}
