/*
 * Handles the logout action sheet: the first button calls the activity's refreshUserInfo, while
 * any other button and dismissal do nothing.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.widget.actionsheet.ActionSheetDialog;
import com.zenvinor.beauty.widget.actionsheet.DialogListener;

class LogoutDialogListener implements DialogListener {
	private final CenterDetailActivity activity;

	LogoutDialogListener(CenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOtherButtonClick(ActionSheetDialog actionSheetDialog, int which) {
		switch (which) {
		case 0: {
			activity.refreshUserInfo();
			break;
		}
		}
	}

	@Override
	public void onDismiss(ActionSheetDialog actionSheetDialog, boolean cancelled) {
	}
}
