/*
 * Returns true for every touch, so touches on the open search panel never reach the views beneath
 * it.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class SearchPanelTouchListener implements View.OnTouchListener {
    final TagSearchPanel owner;

    SearchPanelTouchListener(TagSearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
