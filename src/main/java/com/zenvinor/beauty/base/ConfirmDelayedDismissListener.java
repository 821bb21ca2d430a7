/*
 * Confirm button handler. It runs the callback at once, then dismisses the dialog 500 ms later
 * through a Handler on the clicking thread.
 */
package com.zenvinor.beauty.base;

import android.os.Handler;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class ConfirmDelayedDismissListener implements View.OnClickListener {
    private final ConfirmCallback callback;
    private final CustomDialog dialog;

    ConfirmDelayedDismissListener(ConfirmCallback callback,
                      CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback must be non-null here, unlike in ConfirmDismissClickListener.
        callback.doStringAfterOK();
        new Handler().postDelayed(new ConfirmDelayedDismissRunnable(this,dialog), 500);
    }
}
