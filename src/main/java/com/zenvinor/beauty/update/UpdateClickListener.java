/*
 * Positive button of the update prompt: closes the prompt and opens the progress dialog, which
 * immediately starts DownloadTask on a new thread.
 */
package com.zenvinor.beauty.update;

import android.content.Context;
import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final UpdateHelper manager;
	private final Context context;
	UpdateClickListener(UpdateHelper mg, Context context) {
		manager=mg;
		this.context = context;

	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.showDownloadDialog(context);
	}
}
