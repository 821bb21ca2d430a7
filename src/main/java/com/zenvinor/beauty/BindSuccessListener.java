/*
 * When the user confirms, returns the newly bound phone to the calling activity with RESULT_OK
 * under the "new_tel" extra, then closes the bind screen.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;

import com.zenvinor.beauty.base.ConfirmCallback;

class BindSuccessListener implements ConfirmCallback
{

    BindSuccessListener(HuiBindPhoneActivity activity)
    {
        super();
        this.activity = activity;
    }

    final HuiBindPhoneActivity activity;

    @Override
    public void doStringAfterOK()
    {
        Intent intent = new Intent();

        // newPhone is read at confirm time, not when the listener is built.
        intent.putExtra("new_tel", activity.newPhone);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
