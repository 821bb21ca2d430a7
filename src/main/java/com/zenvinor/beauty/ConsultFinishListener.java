/*
 * Closes ConsultActivity when the success dialog's button is pressed, without setting any activity
 * result.
 */
package com.zenvinor.beauty;

import android.content.DialogInterface;

class ConsultFinishListener implements DialogInterface.OnClickListener {

    final ConsultSendTask task;

    ConsultFinishListener(ConsultSendTask task) {

        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        task.activity.finish();
    }
}
