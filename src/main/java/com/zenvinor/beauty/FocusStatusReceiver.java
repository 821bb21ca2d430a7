/*
 * On any broadcast it reloads the FocusActivity's focus data through a new FocusManager. The
 * progress layout fades in and the list fades out before the reload, and the reverse happens after
 * it.
 */
package com.zenvinor.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.nav.FocusManager;

class FocusStatusReceiver extends BroadcastReceiver {
	final FocusActivity activity;

	FocusStatusReceiver(FocusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent dataIntent) {
		View layoutProgress = activity.findViewById(2131427652);
		layoutProgress.startAnimation(new FadeInAnim().getAnim(layoutProgress));
		View list = activity.findViewById(R.id.listView1);
		list.startAnimation(new FadeOutAnim().getAnim(list));

		// initFocusInFocusActivity runs inside onReceive, so the fade-back animations below start
		// only after it returns.
		FocusManager fm = new FocusManager(activity);
		fm.initFocusInFocusActivity();

		layoutProgress.startAnimation(new FadeOutAnim().getAnim(
				layoutProgress));
		list.startAnimation(new FadeInAnim().getAnim(list));
	}
}
