/*
 * Confirm handler for the cash-upload dialog: pressing OK finishes the activity held by the owning
 * ImageUploadTask.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.ConfirmCallback;

 class CashUploadFinishCallback implements ConfirmCallback {
	 @Override
	public void doStringAfterOK() {
		task.activity.finish();
	}

	final ImageUploadTask task;

	 CashUploadFinishCallback(ImageUploadTask task) {
		super();
		this.task = task;
	}
}
