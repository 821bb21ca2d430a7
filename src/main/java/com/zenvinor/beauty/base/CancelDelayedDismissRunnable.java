/*
 * Task that CancelDelayedDismissListener posts 100 ms after a cancel click; running it dismisses
 * the stored dialog.
 */
package com.zenvinor.beauty.base;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class CancelDelayedDismissRunnable implements Runnable {
    final CancelDelayedDismissListener parent;
    private final CustomDialog dialog;

    CancelDelayedDismissRunnable(CancelDelayedDismissListener parent,
                     CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
