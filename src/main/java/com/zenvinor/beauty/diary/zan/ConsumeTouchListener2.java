/*
 * Returning true for every touch consumes it, so touches on the picker's root view go no further.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener2 implements View.OnTouchListener {
    final DistrictPicker picker;

    ConsumeTouchListener2(DistrictPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
