/*
 * Drives the resend countdown by posting one message a second to the activity's handler.
 */
package com.zenvinor.beauty;

import android.os.Message;

/**
 * Sends 60 down to 0 to the register screen's countdown handler, one a second. It sleeps, so it
 * runs on its own thread.
 */
class CountdownRunnable2 implements Runnable {

	final RegisterActivity activity;

	CountdownRunnable2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int i = 60;
		// Counts 60 to 0 inclusive: 61 messages, the last with arg1 0, which makes the handler
		// enable the button.
		while (i >= 0) {
			Message msg = activity.countdownHandler.obtainMessage(0, i, 0);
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
