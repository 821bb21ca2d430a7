/*
 * Closes the activity's popup window if one has been created; when none exists yet it does
 * nothing.
 */
package com.zenvinor.beauty.fragment.chat;

class DismissPopupRunnable implements Runnable {
    final ChatMainActivity activity;

    DismissPopupRunnable(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }
}
