package com.zenvinor.beauty;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that opens the comment input on touch down and consumes all touches.
 */
class TouchHideListener implements View.OnTouchListener {

    final MiDailyDetailActivity activity;

    TouchHideListener(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens the input. Returning true consumes moves and ups too, so the view
        // gets no click of its own.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.openInput();
        }
        return true;
    }
}
