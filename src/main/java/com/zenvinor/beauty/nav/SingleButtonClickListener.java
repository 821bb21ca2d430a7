/*
 * Handles a single-button click by dismissing the dialog first and then calling the optional
 * listener with the dialog and a which value of 0.
 */
package com.zenvinor.beauty.nav;

import android.content.DialogInterface;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class SingleButtonClickListener implements View.OnClickListener{

	private final CustomDialog dialog;
	private final DialogInterface.OnClickListener listener;
	
	SingleButtonClickListener(CustomDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if(listener != null) {
			listener.onClick(dialog, 0);
		}
	}
	
}
