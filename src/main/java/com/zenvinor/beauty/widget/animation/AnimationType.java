/*
 * Eight entrance animation styles chosen per call to ViewAnimator.startAnimation.
 */
package com.zenvinor.beauty.widget.animation;

public enum AnimationType {

    ALPHA, ROTATE, HORIZION_LEFT, HORIZION_RIGHT, HORIZON_CROSS, SCALE, FLIP_HORIZON, FLIP_VERTICAL

}
