/*
 * Confirm callback for the home-screen upgrade dialog; on OK it starts the notification download
 * through UpdateHelper.showUpdateNotice with the context and activity captured at construction.
 */
package com.zenvinor.beauty.update;

import android.app.Activity;
import android.content.Context;

import com.zenvinor.beauty.base.ConfirmCallback;

class ShowNoticeTask implements ConfirmCallback {

	private final Context context;
	private final Activity activity;
	final UpdateHelper manager;

	ShowNoticeTask(UpdateHelper mg, Context context, Activity activity) {
		this.manager=mg;
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void doStringAfterOK() {
		manager.showUpdateNotice(context, activity);
	}
}
