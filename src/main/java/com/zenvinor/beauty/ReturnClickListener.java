/*
 * Closes the diary detail screen and returns its current state to the screen that opened it.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.model.PhotoItem;

/**
 * Click listener that handles the return/close action.
 * Sets result intent and finishes the activity.
 */
class ReturnClickListener implements View.OnClickListener {

    final MiDailyDetailActivity activity;

    ReturnClickListener(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // buildDailyContent captures the diary as it is at click time. The two positions are
        // copied from the launching intent, or -1 if they are missing.
        PhotoItem c = activity.buildDailyContent();
        data.putExtra("return", c);
        data.putExtra("position_1",
                activity.getIntent().getIntExtra("position_1", -1));
        data.putExtra("position_2",
                activity.getIntent().getIntExtra("position_2", -1));
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
