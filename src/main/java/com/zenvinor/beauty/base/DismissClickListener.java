/*
 * Click handler that only closes the CustomDialog it was built with; the phone dialog uses it for
 * its cancel button.
 */
package com.zenvinor.beauty.base;

import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class DismissClickListener implements android.view.View.OnClickListener {

	private final CustomDialog dialog;

	DismissClickListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
