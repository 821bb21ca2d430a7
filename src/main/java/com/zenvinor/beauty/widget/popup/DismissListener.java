/*
 * Forwards the popup's dismissal to its DismissCallback, if one is set at that moment.
 */
package com.zenvinor.beauty.widget.popup;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
	final PopupMenu popup;
    DismissListener(PopupMenu popup) {
        this.popup = popup;
    }

	public void onDismiss() {
		if(popup.dismissCallback!=null){
			popup.dismissCallback.disPop();
		}
	}
}
