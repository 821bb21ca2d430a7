/*
 * Shows the resend countdown on the send-code button of the forgot-password screen, and enables
 * the button again when the count reaches 0.
 */
package com.zenvinor.beauty;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class ResetCountdownHandler extends Handler {
	ResetCountdownHandler(ForgetPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	private TextView tv = null;
	final ForgetPasswordActivity activity;

	@Override
	public void handleMessage(Message msg) {
		int i = msg.arg1;
		// The view is looked up again on every message, so tv only holds the button found most
		// recently.
		tv = (TextView) activity.findViewById(R.id.btn_send_code);
		if (i > 0) {
			tv.setText("重发(" + i + ")");
		} else {
			tv.setText("重发");
			tv.setEnabled(true);
		}
	}
}
