/*
 * Callback that says whether moving is allowed and receives each move with an index and its touch
 * event.
 */
package com.zenvinor.beauty.widget;

import android.view.MotionEvent;

public interface MovingListener {
    public boolean canMove();

    public void onMoving(int index, MotionEvent event);
}
