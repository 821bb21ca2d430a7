/*
 * Applies the choice from the gender action sheet to the detail activity by updating the visible
 * label and storing the matching code in the activity's sex field.
 */
package com.zenvinor.beauty;

import android.graphics.Color;

import com.zenvinor.beauty.widget.actionsheet.ActionSheetDialog;
import com.zenvinor.beauty.widget.actionsheet.DialogListener;

/** 性别选择对话框 */
class GenderPickerListener implements DialogListener {
	private final CenterDetailActivity activity;

	GenderPickerListener(CenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOtherButtonClick(ActionSheetDialog actionSheetDialog, int which) {
		// Index 0 sets the label to 女 with sex "1", and index 1 sets it to 男 with sex "2". Any
		// other index leaves both unchanged. Both cases also reset the text colour and size.
		switch (which) {
			case 0: {
				activity.sexText.setText("女");
				activity.sexText.setTextColor(Color.RED);
				activity.sexText.setTextSize(16);
				activity.sex = "1";
				break;
			}
			case 1: {
				activity.sexText.setText("男");
				activity.sexText.setTextColor(Color.RED);
				activity.sexText.setTextSize(16);
				activity.sex = "2";
				break;
			}
		}
	}

	/**
	 * Dismissal needs no handling, so the last selection stays in place.
	 */
	@Override
	public void onDismiss(ActionSheetDialog actionSheetDialog, boolean cancelled) {
	}
}
