/*
 * Bridges a dialog button's view click to a DialogInterface listener. The optional listener is
 * called with the dialog and a which value of 0, and the dialog is dismissed afterwards whether or
 * not a listener was given.
 */
package com.zenvinor.beauty.nav;

import android.content.DialogInterface;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class Button1ClickListener implements View.OnClickListener {
	
	private final CustomDialog dialog;
	private final DialogInterface.OnClickListener listener;
	
	Button1ClickListener(DialogInterface.OnClickListener listener, CustomDialog dialog) {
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
