/*
 * Updates the home fragment's avatar and name when a change-head-view broadcast arrives, using the
 * path and alias carried in the intent extras.
 */
package com.zenvinor.beauty.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;

class AvatarChangeReceiver extends BroadcastReceiver {
	private final AppState fragment;

	AvatarChangeReceiver(AppState fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AppConstants.changeHeadViewAction)) {
			String changeView = intent
					.getStringExtra(AppConstants.changeHeadViewKey);
			String changeName = intent
					.getStringExtra(AppConstants.changeNameKey);
			// A missing path leaves the avatar unchanged, and a null or empty name leaves the
			// current name shown.
			if (changeView != null) {
				UiHelper.getImageForChatFile(changeView, fragment.avatarView, true);
			}
			if (changeName != null && !"".equals(changeName)) {
				fragment.nameView.setText(changeName);
			}
			
		}
	}
}
