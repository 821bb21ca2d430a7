/*
 * Task that ConfirmQuickDismissListener posts 100 ms after a confirm click; running it dismisses
 * the stored dialog.
 */
package com.zenvinor.beauty.base;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class ConfirmQuickDismissRunnable implements Runnable {
    final ConfirmQuickDismissListener parent;
    private final CustomDialog dialog;

    ConfirmQuickDismissRunnable(ConfirmQuickDismissListener parent,
                     CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
