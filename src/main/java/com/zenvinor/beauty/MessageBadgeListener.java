/*
 * Each time unread stats arrive, shows the tab_unread_4 badge when the unread message count is
 * above zero and hides it at zero or below.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.broadcast.SettingInfoListener;
import com.zenvinor.beauty.model.UnreadStats;

class MessageBadgeListener implements SettingInfoListener {
	final MainHolderActivity activity;

	MessageBadgeListener(MainHolderActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onSettingInfoGet(UnreadStats result) {

		int unreadMessages = result.getMessageNotReadCount();
		if (unreadMessages > 0) {
			activity.findViewById(R.id.tab_unread_4).setVisibility(
					View.VISIBLE);
		} else {
			activity.findViewById(R.id.tab_unread_4).setVisibility(View.GONE);
		}

	}

}
