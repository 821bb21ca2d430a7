/*
 * Opens another user's profile for the tapped row: the row position indexes activity.zanList, and
 * that entry's uid is sent as the "ncid" extra with STEPIN_TYPE NotMYSelf.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DailyZanItemClickListener implements AdapterView.OnItemClickListener {

	final MiDailyZanActivity activity;

	DailyZanItemClickListener(MiDailyZanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// 其他人的个人主页
		Intent profile = new Intent(activity,
				CenterMyHomePageActivity.class);
		profile.putExtra(
				"STEPIN_TYPE",
				ProfileViewType.NotMYSelf);
		// position is used as it is, so it must be a valid zanList index.
		profile.putExtra("ncid",activity.zanList.get(arg2).getUid());
		activity.startActivity(profile);
		activity.overridePendingTransition(R.anim.animation_open,
				R.anim.animation_close);
	}

}
