/*
 * When loading finishes, shows the open window and the update dialog, then sets the pager's
 * offscreen page limit to 2.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.diary.zan.OnFinishListener;

class MainLoadFinishCallback implements OnFinishListener {
	final MainHolderActivity activity;

	MainLoadFinishCallback(MainHolderActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onFinish() {
		activity.showOpenWindow();
		activity.showUpdateDialog();
		activity.viewPager.setOffscreenPageLimit(2);
	}

}
