package com.zenvinor.beauty;

import com.zenvinor.beauty.widget.chat.ChatDialog;

class DismissDialogRunnable implements Runnable {
    private final ChatDialog dialog;
    final HuiProdcutDetailActivity activity;

    DismissDialogRunnable(HuiProdcutDetailActivity activity, ChatDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the chat dialog passed in. It must be posted to the UI thread.
     */
    @Override
    public void run() {
        dialog.dismiss();
    }
}
