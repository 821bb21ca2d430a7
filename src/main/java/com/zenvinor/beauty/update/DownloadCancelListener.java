/*
 * Handles the download dialog being cancelled by back press, dismissing it and raising the
 * cancelled flag just as CancelDownloadListener does.
 */
package com.zenvinor.beauty.update;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final UpdateHelper manager;
	DownloadCancelListener(UpdateHelper mg) {
		manager=mg;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		manager.cancelled = true;
	}
}
