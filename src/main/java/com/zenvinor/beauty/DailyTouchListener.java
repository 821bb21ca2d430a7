/*
 * Handles gestures on the photo in DailyEditActivity. A single tap toggles the tag container, and
 * when it shows the container it also places the point and may record its position. Scrolls,
 * flings and long presses are ignored.
 */
package com.zenvinor.beauty;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zenvinor.beauty.anim.TagAnimFactory;
import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.widget.PointHorizontalImageView;

class DailyTouchListener implements GestureDetector.OnGestureListener {

    final DailyEditActivity activity;

    DailyTouchListener(DailyEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true reports the down event as handled, so the rest of the touch reaches the
        // detector and single taps can be recognised.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        View pointContainer = activity.findViewById(R.id.point_container);
        PointHorizontalImageView dailyImage = (PointHorizontalImageView) activity.findViewById(R.id.iv_image);

        // If the container is visible, this tap hides it and the point. Otherwise the tap shows
        // it, hides the keyboard and places the point.
        if (pointContainer.getVisibility() == View.VISIBLE) {

            pointContainer.startAnimation(new TagAnimFactory().getTagHideAnim(pointContainer));
            dailyImage.hidePoint();
        } else {
            pointContainer.startAnimation(new TagAnimFactory().getTagShowAnim(pointContainer));

            KeyboardUtils.hideMethod(activity);

            View selectedTag = activity.findViewById(R.id.point_item);

            // tap position as a percentage of the image size
            float x = event.getX() / (float) dailyImage.getMeasuredWidth() * 100f;
            float y = event.getY() / (float) dailyImage.getMeasuredHeight() * 100f;

            // Coordinates are saved only while the point_item prompt is visible, that is, before
            // an item is chosen; later taps leave the saved position unchanged. Example: a tap at
            // x 150 on a 300-pixel-wide image gives 150 / 300 × 100 = 50.0.
            if (selectedTag.getVisibility() == View.VISIBLE) {

                // Stored as strings by concatenation, for example "50.0".
                activity.pointData.setPoints_x(x + "");
                activity.pointData.setPoints_y(y + "");
            }
            // The marker is drawn at the raw pixel position, while the point data holds
            // percentages.
            dailyImage.showPoint(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
