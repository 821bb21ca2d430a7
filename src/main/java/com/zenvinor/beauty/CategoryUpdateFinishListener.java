/*
 * After a successful update, writes the edited title, description and is flag into the activity's
 * detail object. It then returns that object in the result intent and closes DailyUpdateActivity.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

class CategoryUpdateFinishListener implements DialogInterface.OnClickListener {

    final CategoryUpdateTask task;

    CategoryUpdateFinishListener(CategoryUpdateTask task) {

        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent dataIntent = new Intent();

        // The same fields the task uploaded are copied into detail, so the returned object mirrors
        // what was just saved.
        EditText titleText = (EditText) task.activity.findViewById(R.id.et_title);
        task.activity.detail.setTitle(titleText.getText().toString());

        EditText descText = (EditText) task.activity.findViewById(R.id.et_desc);
        task.activity.detail.setDesc(descText.getText().toString());

        task.activity.detail.setIs(task.activity.showingFirst ? "1" : "0");

        dataIntent.putExtra("detail", task.activity.detail);

        // The result code is RESULT_CANCELED, so the "detail" extra carries the outcome.
        task.activity.setResult(Activity.RESULT_CANCELED, dataIntent);
        task.activity.finish();
    }
}
