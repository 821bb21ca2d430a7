/*
 * Closes the institution detail activity that owns the given load task when a dialog button is
 * pressed; which button was pressed is not checked.
 */
package com.zenvinor.beauty;

import android.content.DialogInterface;

class InsDetailDialogListener implements android.content.DialogInterface.OnClickListener {
	final InsDetailLoadTask task;
	
	InsDetailDialogListener(InsDetailLoadTask task) {
		this.task=task;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}

}
