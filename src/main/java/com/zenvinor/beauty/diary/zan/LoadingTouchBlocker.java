/*
 * Consumes every touch on the photo loading layout by returning true, so views beneath it get no
 * touches while it is shown.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class LoadingTouchBlocker implements View.OnTouchListener {
    final PhotoHelper owner;

    LoadingTouchBlocker(PhotoHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
