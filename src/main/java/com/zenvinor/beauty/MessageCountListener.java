/*
 * Re-runs the message screen's initListener whenever fetched unread stats report at least one
 * unread message. Null stats or a zero count are ignored.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.broadcast.SettingInfoListener;
import com.zenvinor.beauty.model.UnreadStats;

class MessageCountListener implements SettingInfoListener {

	private final CenterMessageMainActivity activity;

	MessageCountListener(CenterMessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSettingInfoGet(UnreadStats settingInfo) {
		if (settingInfo != null && settingInfo.getMessageNotReadCount() > 0) {
			activity.initListener();
		}
	}

}
