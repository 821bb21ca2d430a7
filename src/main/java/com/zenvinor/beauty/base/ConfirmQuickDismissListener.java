/*
 * Confirm handler with a shorter delay. It runs the callback, then dismisses the dialog 100 ms
 * later instead of 500.
 */
package com.zenvinor.beauty.base;

import android.os.Handler;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class ConfirmQuickDismissListener implements View.OnClickListener {
    private final ConfirmCallback callback;
    private final CustomDialog dialog;

    ConfirmQuickDismissListener(
            ConfirmCallback callback,
            CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Runs before the dismiss is posted, so the dialog is still showing while the callback
        // works.
        callback.doStringAfterOK();
        new Handler().postDelayed(new ConfirmQuickDismissRunnable(this,dialog), 100);
    }
}
