/*
 * Routes touches on the photo's tag point. Touches on the image area go to the activity's gesture
 * detector. Touches on a label reopen the tag picker with that label's callback and current value.
 */
package com.zenvinor.beauty;

import android.view.MotionEvent;

import com.zenvinor.beauty.widget.PointTouchCallback;

class DailyTagTouchListener implements PointTouchCallback {

    final DailyEditActivity activity;

    DailyTagTouchListener(DailyEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onAreaTouch(MotionEvent event) {
        // The detector's return value decides whether the touch is consumed.
        return activity.gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDoctorTouch() {
        activity.tagPicker.showOrigin(2, activity.doctorCallback, true, activity.pointData.getDoctor());
    }

    @Override
    public void onItemTouch() {
        activity.tagPicker.showOrigin(3, activity.itemCallback, true, activity.pointData.getItems(), activity.pointData.getPrice());
    }

    @Override
    public void onInsTouch() {
        activity.tagPicker.showOrigin(1, activity.hospitalCallback, true, activity.pointData.getYiyuan());
    }

    @Override
    public void onPriceTouch() {
        // Price touches open the same picker call as item touches, prefilled with both the item
        // and the price.
        activity.tagPicker.showOrigin(3, activity.itemCallback, true, activity.pointData.getItems(), activity.pointData.getPrice());
    }
}
