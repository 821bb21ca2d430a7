/*
 * When an animation ends, hides the view and sets its Y rotation to the stored angle.
 */
package com.zenvinor.beauty.base;

import android.view.View;

class HideRotateAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    private final View view;
    private final float rotationY;

    HideRotateAnimListener(View view, float rotationY) {
        this.view = view;
        this.rotationY = rotationY;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // INVISIBLE keeps the view's layout space, so the surrounding layout does not shift.
        view.setVisibility(View.INVISIBLE);
        view.setRotationY(rotationY);
    }
}
