/*
 * Closes the forgot-password activity held by the given ResetPasswordTask once the user confirms
 * the success dialog.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.ConfirmCallback;

/**
 * Callback on successful reset password.
 */
class ResetPasswordOkCallback implements ConfirmCallback {

	final ResetPasswordTask task;

	ResetPasswordOkCallback(ResetPasswordTask task) {
		this.task = task;
	}

	@Override
	public void doStringAfterOK() {
		task.activity.finish();
	}

}
