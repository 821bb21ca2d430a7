/*
 * On a second-button click, the optional listener runs first with the dialog and a which value of
 * 0, and the dialog is dismissed afterwards even when no listener was set.
 */
package com.zenvinor.beauty.nav;

import android.content.DialogInterface;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class Button2ClickListener implements View.OnClickListener {
	
	private final CustomDialog dialog;
	private final DialogInterface.OnClickListener listener;
	
	Button2ClickListener(DialogInterface.OnClickListener listener, CustomDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(listener != null) {
			listener.onClick(dialog, 0);
		}
		dialog.dismiss();
	}
}
