/*
 * OK handler that runs the callback, then dismisses the dialog 500 ms later, the same as
 * ConfirmDelayedDismissListener.
 */
package com.zenvinor.beauty.base;

import android.os.Handler;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class OkDelayedDismissListener implements View.OnClickListener {
    private final ConfirmCallback callback;
    private final CustomDialog dialog;

    OkDelayedDismissListener(ConfirmCallback callback, CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback must be non-null.
        callback.doStringAfterOK();
        new Handler().postDelayed(new OkDelayedDismissRunnable(this,dialog), 500);
    }
}
