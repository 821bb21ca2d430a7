/*
 * Rebuilds the topic screen's focus button whenever a broadcast reaches this receiver, without
 * reading the intent.
 */
package com.zenvinor.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TopicUpdateReceiver extends BroadcastReceiver {
	final MiTopicActivity activity;
	
	TopicUpdateReceiver(MiTopicActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.setupFocusButton();
	}

}
