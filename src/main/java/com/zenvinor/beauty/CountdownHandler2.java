/*
 * Shows a resend countdown on the verify-code button: arg1 holds the seconds left, and at zero or
 * below the button reads 重发 again and is enabled.
 */
package com.zenvinor.beauty;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class CountdownHandler2 extends Handler {
    private TextView countdownView = null;
    final LoginBindPhoneActivity activity;

    CountdownHandler2(LoginBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int countdownValue = message.arg1;
        countdownView = (TextView) activity.findViewById(R.id.bind_send_verify_code);
        if (countdownValue > 0) {
            // For example, arg1 12 shows 重发(12).
            countdownView.setText("重发" + "(" + countdownValue + ")");
        } else {
            countdownView.setText("重发");
            countdownView.setEnabled(true);
        }
    }
}
