/*
 * Delayed task that ClickCallPhoneListener posts 500 ms after starting the call; running it
 * dismisses the dialog.
 */
package com.zenvinor.beauty.base;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class CallDismissRunnable implements Runnable {
    final ClickCallPhoneListener listener;
    private final CustomDialog dialog;

    CallDismissRunnable(ClickCallPhoneListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
