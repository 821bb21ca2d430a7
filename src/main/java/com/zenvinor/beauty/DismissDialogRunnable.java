/*
 * Dismisses the TipPopup passed in at construction each time it is run, so the dismissal can be
 * queued as a task.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.widget.chat.TipPopup;

class DismissDialogRunnable implements Runnable {
    private final TipPopup dialog;
    final HuiProdcutDetailActivity activity;

    DismissDialogRunnable(HuiProdcutDetailActivity activity, TipPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
