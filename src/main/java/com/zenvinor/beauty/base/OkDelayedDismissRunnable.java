/*
 * Task that OkDelayedDismissListener posts 500 ms after an OK click; running it dismisses the
 * stored dialog.
 */
package com.zenvinor.beauty.base;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class OkDelayedDismissRunnable implements Runnable {
    final OkDelayedDismissListener parent;
    private final CustomDialog dialog;

    OkDelayedDismissRunnable(OkDelayedDismissListener parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
