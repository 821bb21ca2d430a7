/*
 * Toggles the folder popup: shows it with the window dimmed when it is not showing, and dismisses
 * it otherwise; nothing happens while no popup has been built.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenvinor.beauty.util.DensityUtil;

class PopupToggleListener implements View.OnClickListener {

    final PicSelectActivity activity;

    PopupToggleListener(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Whether to show depends on the static popupShowing flag, which this listener reads but
        // never sets.
        if (!PicSelectActivity.popupShowing && null != activity.folderPopup) {

            activity.windowHeight = activity.getWindow().getDecorView().getHeight();
            WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
            wl.alpha = 0.3f;
            activity.getWindow().setAttributes(wl);
            // The y value is the popup's top edge, placed 448 dp (as converted by DensityUtil)
            // above the bottom of the decor view.
            activity.folderPopup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0,
                    activity.windowHeight - DensityUtil.dip2px(activity, 448.0f));
        } else if (null != activity.folderPopup) {

            activity.folderPopup.dismiss();

        }
    }
}
