/*
 * When the dialog's OK is pressed, it opens the consult screen if the activity calls for it, then
 * finishes the phone-binding activity.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.ConfirmCallback;

class BannedOkCallback implements ConfirmCallback {
	final BannedStateLoader owner;

	BannedOkCallback(BannedStateLoader owner) {
		this.owner = owner;
	}

	@Override
	public void doStringAfterOK() {
		owner.activity.goToConsultIfNeeded();
		owner.activity.finish();
	}

}
