/*
 * Task that ConfirmDelayedDismissListener posts 500 ms after a confirm click; running it dismisses
 * the stored dialog.
 */
package com.zenvinor.beauty.base;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class ConfirmDelayedDismissRunnable implements Runnable {
    final ConfirmDelayedDismissListener parent;
    private final CustomDialog dialog;

    ConfirmDelayedDismissRunnable(ConfirmDelayedDismissListener parent,
                      CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
