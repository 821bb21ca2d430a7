/*
 * When the dialog's OK is pressed, it opens the consult screen if the activity calls for it, then
 * finishes the phone-binding activity.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.ConfirmCallback;

class CloseOnOkCallback implements ConfirmCallback {
	final LoginBindPhoneActivity activity;

	CloseOnOkCallback(LoginBindPhoneActivity activity1) {
		activity = activity1;
	}

	@Override
	public void doStringAfterOK() {
		activity.goToConsultIfNeeded();
		activity.finish();
	}

}
