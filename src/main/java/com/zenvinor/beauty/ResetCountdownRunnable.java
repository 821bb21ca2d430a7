/*
 * Posts the counts 60 down to 0, one per second, to the activity's countdownHandler so the
 * send-code button can show the remaining wait.
 */
package com.zenvinor.beauty;

import android.os.Message;

/**
 * Reset password countdown timer.
 */
class ResetCountdownRunnable implements Runnable {

	ResetCountdownRunnable(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	final ForgetPasswordActivity activity;

	@Override
	public void run() {
		int i = 60;
		while (i >= 0) {
			// arg1 carries the remaining seconds, and only the final 0 re-enables the button.
			Message msg = activity.countdownHandler.obtainMessage(0, i, 0);
			msg.sendToTarget();
			i--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
