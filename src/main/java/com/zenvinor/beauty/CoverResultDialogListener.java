/*
 * Returns the chosen cover image address to the caller and closes the picker when the success
 * dialog is confirmed.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog listener for cover background result - returns the image URL and finishes.
 */
class CoverResultDialogListener implements DialogInterface.OnClickListener {

    final CoverBackgroundTask task;

    CoverResultDialogListener(CoverBackgroundTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();
        data.putExtra("imgurl", task.backgroundUrl);
        // The result code is RESULT_CANCELED even on success, so the caller has to read the
        // "imgurl" extra rather than rely on the code.
        task.activity.setResult(Activity.RESULT_CANCELED, data);
        task.activity.finish();
    }
}
