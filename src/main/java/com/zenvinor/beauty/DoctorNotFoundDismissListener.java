/*
 * Button handler for the no-doctor dialog; it finishes the doctor activity, reached through the
 * load task that showed the dialog.
 */
package com.zenvinor.beauty;

import android.content.DialogInterface;

class DoctorNotFoundDismissListener implements DialogInterface.OnClickListener {

	final DoctorInfoLoadTask task;

	DoctorNotFoundDismissListener(DoctorInfoLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		task.activity.finish();
	}

}
