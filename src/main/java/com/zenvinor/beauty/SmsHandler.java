/*
 * Updates the bind screen's send-code button with the remaining countdown seconds from arg1. At 0
 * it resets the label and enables the button.
 */
package com.zenvinor.beauty;

import android.os.Handler;
import android.os.Message;

class SmsHandler extends Handler {

	SmsHandler(HuiBindPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	final HuiBindPhoneActivity activity;

	@Override
	public void handleMessage(Message msg) {
		int i = msg.arg1;
		if (i > 0) {
			activity.btnSendCode.setText("重发(" + i + ")");
		} else {
			activity.btnSendCode.setText("重发");
			activity.btnSendCode.setEnabled(true);
		}
	}
}
