/*
 * Closes the given ShareDialog on any click; ShareDialog attaches it to its background layout, so
 * a tap there dismisses the dialog.
 */
package com.zenvinor.beauty.share;

import android.view.View;

class DialogBackgroundClickListener implements View.OnClickListener {
	final ShareDialog dialog;

	DialogBackgroundClickListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
