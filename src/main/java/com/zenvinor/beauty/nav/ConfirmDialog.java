/*
 * Builds CustomDialog instances with fixed settings and shows them with two buttons or with one;
 * the settings are no cancel on an outside touch and the rotate-bottom effect. Each button click
 * goes to a small listener object that pairs the caller's DialogInterface listener with the
 * dialog, so the dialog is dismissed around the callback.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.content.DialogInterface;

import com.zenvinor.beauty.widget.dialog.CustomDialog;
import com.zenvinor.beauty.widget.dialog.DialogEffect;

/**
 * 将所有自定义Dialog的实现统一用此类
 *
 */
public class ConfirmDialog {
	
	private Context context;
	
	public ConfirmDialog(Context context) {
		this.context = context;
	}

	/**
	 * 显示两个按钮的对话框
	 */
	public void show(String title, String message, String button2, 
			final DialogInterface.OnClickListener n2Listener, String button1,
				final DialogInterface.OnClickListener n1Listener) {
		// The arguments come in button-2-then-button-1 order, and each button text is wired to the
		// listener passed right after it.
		final CustomDialog dialog = CustomDialog.getInstance(context, true); 
		dialog.isCancelableOnTouchOutside(false);
		dialog.withTitle(title) 
		.withMessage(message)
		.withEffect(DialogEffect.RotateBottom)
		.withButton1Text(button1) 
		.withButton2Text(button2)
		.setButton1Click(new Button1ClickListener(n1Listener, dialog))
		.setButton2Click(new Button2ClickListener(n2Listener, dialog))
		.show();
	}
	
	/**
	 * 显示单个确定按钮的对话框
	 */
	public void show(String title, String message, String button2, 
			final DialogInterface.OnClickListener listener) {
		// The one-button form sets only button 2, and its listener dismisses the dialog before
		// calling back, the reverse of the two-button order.
		final CustomDialog dialog = CustomDialog.getInstance(context, true);
		dialog.isCancelableOnTouchOutside(false);
		dialog.withTitle(title)
		.withMessage(message)
		.withEffect(DialogEffect.RotateBottom)
		.withButton2Text(button2)
		.setButton2Click(new SingleButtonClickListener(dialog ,listener))
		.show();
	}
	
}
