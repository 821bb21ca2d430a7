/*
 * View click handler that dismisses the stored custom dialog at once, the same as
 * DialogCloseOnClickListener.
 */
package com.zenvinor.beauty.base;

import android.view.View;

import com.zenvinor.beauty.widget.dialog.CustomDialog;

class DialogDismissOnClickListener implements View.OnClickListener {
    private final CustomDialog dialog;

    DialogDismissOnClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
