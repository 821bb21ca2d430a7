/*
 * Steps the hint overlay through its texts. The first touch slides the bottom text out and the top
 * text in 100 ms later, then sets hintState to 1. Touches in state 1 slide the top text out and
 * hand the overlay to its listener. Returning true consumes every touch, so views beneath the
 * overlay get none.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class HintTouchListener implements View.OnTouchListener {
    private final View txtBottom;
    private final View txtTop;
    private final View hint;

    HintTouchListener(View txtBottom, View txtTop, View hint) {
        this.txtBottom = txtBottom;
        this.txtTop = txtTop;
        this.hint = hint;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (HintHelper.hintState == 0) {
                txtBottom.startAnimation(AnimationUtils.getFocusOutAnim(txtBottom, null));
                txtTop.startAnimation(AnimationUtils.getFocusInAnim(txtTop, 100l));
                HintHelper.hintState = 1;
            } else if (HintHelper.hintState == 1) {
                // hintState is not advanced past 1, so each further touch restarts this slide-out.
                txtTop.startAnimation(AnimationUtils.getFocusOutAnim(txtTop, hint));
            }
        }
        return true;
    }
}
