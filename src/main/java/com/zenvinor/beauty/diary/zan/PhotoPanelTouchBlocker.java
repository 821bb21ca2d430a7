/*
 * Consumes every touch on the photo panel background by returning true, so taps there never reach
 * the screen underneath.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class PhotoPanelTouchBlocker implements View.OnTouchListener {
    final PhotoHelper owner;

    PhotoPanelTouchBlocker(PhotoHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
