/*
 * Updates the code button from messages whose arg1 is the number of seconds left.
 */
package com.zenvinor.beauty;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the register screen's resend countdown on the code button; 0 gives the button back.
 */
class CountdownHandler extends Handler {

	final RegisterActivity activity;

	CountdownHandler(RegisterActivity activity) {
		// The no-argument Handler binds to the creating thread's looper, so it must be created on
		// the main thread to change views.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int i = msg.arg1;
		if (i > 0) {
			activity.codeButton.setText("重发(" + i + ")");
		} else {
			activity.codeButton.setText("重发");
			activity.codeButton.setEnabled(true);
		}
	}
}
