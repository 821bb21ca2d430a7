/*
 * Opens CenterMyHomePageActivity for the user id ncid. It marks the page as the viewer's own only
 * when a user is logged in and their uid equals ncid, and uses the same right-slide transition as
 * ActivityNavigator.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.content.Intent;

import com.zenvinor.beauty.CenterMyHomePageActivity;
import com.zenvinor.beauty.ProfileViewType;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;

//个人中心导航
public class ProfileLauncher {
	public static void go(Activity activity, String ncid){
		Intent i = new Intent(activity, CenterMyHomePageActivity.class);
		if (AppState.currentUser != null && AppState.currentUser.getUid().equals(ncid)) {
			i.putExtra("STEPIN_TYPE", ProfileViewType.MYSelf);
		} else {
			i.putExtra("STEPIN_TYPE", ProfileViewType.NotMYSelf);
		}
		i.putExtra("ncid", ncid);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
