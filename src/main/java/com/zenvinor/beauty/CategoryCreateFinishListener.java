/*
 * Closes the category-creation screen once the success dialog's button is pressed, and hands the
 * new category's title and ncid back to the caller in the result intent.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CategoryCreateFinishListener implements DialogInterface.OnClickListener {

    final CategoryCreateTask task;

    CategoryCreateFinishListener(CategoryCreateTask task) {

        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent dataIntent = new Intent();

        // Both values are null if the server response had no "return" object, because the task
        // only sets them inside that branch.
        dataIntent.putExtra("title", task.categoryTitle);
        dataIntent.putExtra("ncid", task.categoryNcid);

        // The result code is RESULT_CANCELED, so the extras, not the code, carry the outcome.
        task.activity.setResult(Activity.RESULT_CANCELED, dataIntent);

        task.activity.finish();
    }
}
