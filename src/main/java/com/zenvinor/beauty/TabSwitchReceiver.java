/*
 * Returns the main screen to page 0 and tab 0 when the logout action arrives; other actions are
 * ignored.
 */
package com.zenvinor.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.config.AppConstants;

class TabSwitchReceiver extends BroadcastReceiver {
	final MainHolderActivity activity;

	TabSwitchReceiver(MainHolderActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(AppConstants.loginOutAction)) {
			// 已退出登录
			activity.viewPager.setCurrentItem(0);

			// The pager and the tab selection are both set to 0.
			activity.selectTab(0);

		}
	}
}
