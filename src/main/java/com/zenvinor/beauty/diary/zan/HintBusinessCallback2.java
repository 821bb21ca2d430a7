/*
 * Callback that HintGuide hands to OneTimeRunner; its body starts the guide on the stored activity
 * via setHintInternal.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;

import com.zenvinor.beauty.nav.OneTimeCallback;

class HintBusinessCallback2 implements OneTimeCallback {
	private final Activity activity;

	HintBusinessCallback2(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onMyBusiness() {
		HintGuide.setHintInternal(activity);
	}
}
