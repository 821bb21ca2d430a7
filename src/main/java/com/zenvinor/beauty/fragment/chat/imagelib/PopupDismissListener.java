/*
 * When the folder popup closes, sets the window alpha back to 1, undoing the 0.3 dimming that
 * PopupToggleListener applies when it shows the popup.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final PicSelectActivity activity;

    PopupDismissListener(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = 1f;
        activity.getWindow().setAttributes(wl);
    }

}
