/*
 * Counts down from 60 to 0, one step per second, and posts each remaining count to the activity's
 * smsHandler as arg1.
 */
package com.zenvinor.beauty;

import android.os.Message;

class CountdownRunnable implements Runnable {

	CountdownRunnable(HuiBindPhoneActivity activity) {
		this.activity = activity;
	}

	final HuiBindPhoneActivity activity;

	@Override
	public void run() {
		// The loop sends 61 messages, 60 through 0, and the last one (0) is the message that
		// re-enables the button.
		int i = 60;
		while (i >= 0) {
			Message msg = activity.smsHandler.obtainMessage(0, i, 0);
			msg.sendToTarget();
			i--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
