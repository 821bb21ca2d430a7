/*
 * Confirmation callback that closes the owning callback's activity once the user presses OK in the
 * success dialog.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.ConfirmCallback;

class FinishOnOkListener implements ConfirmCallback {
	final UserInfoUpdateCallback owner;

	FinishOnOkListener(UserInfoUpdateCallback owner) {
		this.owner = owner;
	}

	@Override
	public void doStringAfterOK() {
		owner.activity.finish();
	}
}
