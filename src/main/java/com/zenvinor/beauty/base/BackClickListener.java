/*
 * Click handler that calls finish on the given list activity, which then plays its close
 * transition.
 */
package com.zenvinor.beauty.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseListActivity activity;

    BackClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
