/*
 * Dialog button handler that dismisses whichever dialog delivered the click, whatever the button.
 */
package com.zenvinor.beauty.base;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
