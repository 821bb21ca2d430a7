/*
 * Schedules and cancels a repeating alarm that starts TaldelorService with a login intent. Both
 * calls build the same PendingIntent, so stopKeepAlive cancels what startKeepAlive set.
 */
package com.zenvinor.beauty.fragment.chat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * While the chat client is offline on a working network, an alarm asks TaldelorService to log in
 * again with the saved user once a minute; stopKeepAlive cancels it.
 */
class KeepAliveManager {

	/**
	 * One minute in milliseconds: 60 × 1000 = 60000.
	 */
	private static final long INTERVAL = 60 * 1000;

	static void startKeepAlive(Context context) {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first login fires one interval after the call, not at once. ELAPSED_REALTIME counts
		// sleep time but does not wake the device.
		alarms.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL,
				INTERVAL, loginIntent(context));
	}

	static void stopKeepAlive(Context context) {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// PendingIntent matching ignores extras, so this cancels the alarm even if the saved user
		// has changed since it was set.
		alarms.cancel(loginIntent(context));
	}

	private static PendingIntent loginIntent(Context context) {
		// Index 0 is sent as the user name and index 1 as the password.
		String[] user = TaldelorService.getUser(context);
		Intent intent = new Intent(context, TaldelorService.class);
		intent.setAction("com.taldelor.action_login");
		intent.putExtra("extra_username", user[0]);
		intent.putExtra("extra_userpsd", user[1]);
		// The fixed request code 0 keeps one alarm intent per app. FLAG_UPDATE_CURRENT swaps in
		// the current user's extras.
		return PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
