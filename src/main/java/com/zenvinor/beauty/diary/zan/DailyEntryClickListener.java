/*
 * Click handler that DocLoader binds to its header entry. With no logged-in user in AppState it
 * opens LoginActivity, otherwise DailyActivity, both through ActivityNavigator from the
 * DocLoader's activity.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;

import com.zenvinor.beauty.DailyActivity;
import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.ActivityNavigator;

class DailyEntryClickListener implements View.OnClickListener {
	final DocLoader controller;

	DailyEntryClickListener(DocLoader controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		if (AppState.currentUser == null) {
			ActivityNavigator.ActivityGoToRightOther(controller.activity,
					LoginActivity.class);
		} else {
			ActivityNavigator.ActivityGoToRightOther(controller.activity, DailyActivity.class);
		}
	}
}
