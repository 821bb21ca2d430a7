/*
 * Refreshes the home fragment from AppState.currentUser on any broadcast it receives. It reloads
 * the avatar from the thumb, sets the username, and then reloads the setting info.
 */
package com.zenvinor.beauty.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.base.UiHelper;

class AvatarUpdateReceiver extends BroadcastReceiver {
	private final AppState fragment;

	AvatarUpdateReceiver(AppState fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 当收到广播时，更新用户信息
		if (AppState.currentUser != null) {
			// 刷新头像
			UiHelper.getImageFromServiceByImageLoader(AppState.currentUser.getThumb(), fragment.avatarView);
			// 刷新用户名
			fragment.nameView.setText(AppState.currentUser.getUsername());
			fragment.loadSettingInfo();
		}
	}
}
