/*
 * Both callbacks get the sheet itself, and onOtherButtonClick always comes before the onDismiss of
 * the same tap.
 */
package com.zenvinor.beauty.widget.actionsheet;

/**
 * Told which of an action sheet's other buttons was tapped (0 for the first), and when the sheet
 * closes; cancelled is true unless an other button closed it.
 */
public interface DialogListener {

	void onOtherButtonClick(ActionSheetDialog actionSheetDialog, int index);

	void onDismiss(ActionSheetDialog actionSheetDialog, boolean cancelled);
}
