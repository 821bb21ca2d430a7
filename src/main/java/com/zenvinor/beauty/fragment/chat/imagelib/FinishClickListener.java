/*
 * Closes the picker without calling setResult, so unless a result was set earlier the caller
 * receives RESULT_CANCELED.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final PicSelectActivity activity;

    FinishClickListener(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        this.activity.finish();

    }

}
