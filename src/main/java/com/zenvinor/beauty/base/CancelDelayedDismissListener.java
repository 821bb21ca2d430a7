/*
 * Cancel button handler. It runs the cancel callback first and then dismisses the dialog 100 ms
 * later.
 */
package com.zenvinor.beauty.base;

import android.os.Handler;
import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class CancelDelayedDismissListener implements View.OnClickListener {
    private final CancelCallback cancelCallback;
    private final CustomDialog dialog;

    CancelDelayedDismissListener(CancelCallback cancelCallback, CustomDialog dialog) {
        this.cancelCallback = cancelCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        cancelCallback.doStringAfterNO();
        // The new Handler binds to the current thread's looper, which is the main thread during a
        // click, so the dismiss also runs there.
        new Handler().postDelayed(new CancelDelayedDismissRunnable(this,dialog), 100);
    }
}
