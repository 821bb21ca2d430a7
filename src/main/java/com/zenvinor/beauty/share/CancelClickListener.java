/*
 * Closes the given ShareDialog on any click; ShareDialog attaches it to its cancel text.
 */
package com.zenvinor.beauty.share;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ShareDialog dialog;

	CancelClickListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
