/*
 * Negative button of the download progress dialog: closes it and sets the shared cancelled flag
 * that ends DownloadTask's read loop.
 */
package com.zenvinor.beauty.update;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpdateHelper manager;
	CancelDownloadListener(UpdateHelper mg) {
		manager=mg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.cancelled = true;
	}
}
