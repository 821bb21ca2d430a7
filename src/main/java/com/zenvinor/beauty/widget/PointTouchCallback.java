/*
 * Touch callbacks for the parts of a point; only the area handler receives the event and returns a
 * boolean.
 */
package com.zenvinor.beauty.widget;

import android.view.MotionEvent;

public interface PointTouchCallback {
    public void onInsTouch();

    public void onDoctorTouch();

    public void onPriceTouch();

    public boolean onAreaTouch(MotionEvent event);
    public void onItemTouch();
}
