/*
 * Consumes every touch on the province panel so nothing beneath it reacts while it is open.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {
    final ProvincePicker owner;

    TouchConsumer(ProvincePicker owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
