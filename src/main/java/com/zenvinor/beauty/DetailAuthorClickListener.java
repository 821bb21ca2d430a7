/*
 * Opens the profile of the loaded topic's author by passing topic.getUid() to ProfileLauncher.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.nav.ProfileLauncher;

class DetailAuthorClickListener implements View.OnClickListener {

	final MiDetailActivity activity;

	DetailAuthorClickListener(MiDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		ProfileLauncher.go(activity, activity.topic.getUid());
	}

}
