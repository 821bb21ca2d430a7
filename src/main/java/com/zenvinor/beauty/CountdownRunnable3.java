/*
 * Sends a countdown from 60 down to 0 to the activity's countdownHandler, one message per second
 * with the value in arg1, 61 messages in all; because it sleeps between sends it must run off the
 * UI thread.
 */
package com.zenvinor.beauty;

import android.os.Message;

class CountdownRunnable3 implements Runnable {
    final LoginBindPhoneActivity activity;

    CountdownRunnable3(LoginBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int countdownValue = 60;
        do {
            Message countdownMessage = activity.countdownHandler.obtainMessage(0, countdownValue, 0);
            countdownMessage.sendToTarget();
            if (countdownValue >= 0) {
                countdownValue--;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (countdownValue >= 0);

    }
}
