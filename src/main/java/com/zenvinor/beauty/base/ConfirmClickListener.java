/*
 * Positive-button handler for setAlertDialog: it closes the dialog first, then runs the
 * ConfirmCallback, which must be non-null.
 */
package com.zenvinor.beauty.base;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	private final ConfirmCallback callback;

	ConfirmClickListener(ConfirmCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		callback.doStringAfterOK();
	}

}
