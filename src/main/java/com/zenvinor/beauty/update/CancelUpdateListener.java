/*
 * Negative button of the update prompt; it only closes the dialog and leaves UpdateHelper's state
 * untouched.
 */
package com.zenvinor.beauty.update;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	final UpdateHelper manager;

	CancelUpdateListener(UpdateHelper mg) {
		manager=mg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
