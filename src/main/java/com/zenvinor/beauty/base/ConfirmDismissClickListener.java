/*
 * Confirm handler that runs the optional callback and dismisses the dialog immediately, with no
 * delay.
 */
package com.zenvinor.beauty.base;

import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class ConfirmDismissClickListener implements View.OnClickListener {
    private final ConfirmCallback callback;
    private final CustomDialog dialog;

    ConfirmDismissClickListener(ConfirmCallback callback, CustomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null callback is allowed; the dialog still closes.
        if (callback != null) {
            callback.doStringAfterOK();
        }
        dialog.dismiss();
    }
}
