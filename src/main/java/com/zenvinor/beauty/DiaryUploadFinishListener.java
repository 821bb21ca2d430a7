/*
 * After a successful diary save, returns the edited content and the activity's parentPos and
 * childPos in the result intent, then closes DailyEditActivity.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

class DiaryUploadFinishListener implements DialogInterface.OnClickListener {

    final DiaryUploadTask task;

    DiaryUploadFinishListener(DiaryUploadTask task) {

        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent dataIntent = new Intent();
        // The content is reread from the field, so it matches what the task sent.
        EditText contentEdit = (EditText) task.activity.findViewById(R.id.et_content);
        dataIntent.putExtra("content",contentEdit.getText().toString());

        dataIntent.putExtra("parent_pos",task.activity.parentPos);
        dataIntent.putExtra("child_pos",task.activity.childPos);
        // The result code is RESULT_CANCELED, so the extras, not the code, carry the outcome.
        task.activity.setResult(Activity.RESULT_CANCELED, dataIntent);

        task.activity.finish();
    }
}
