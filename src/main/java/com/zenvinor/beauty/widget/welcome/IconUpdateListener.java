/*
 * Turns each animation frame's value into the icon's rotation angle and asks for a redraw; the
 * animator's 0 to 2 range times 360/2 gives 0 to 360 degrees, so a value of 1.0 gives 180.
 */
package com.zenvinor.beauty.widget.welcome;

import android.animation.ValueAnimator;

class IconUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final IconView iconView;

    IconUpdateListener(IconView iconView) {
        super();
        this.iconView = iconView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        iconView.rotationAngle = (int)((Float)animation.getAnimatedValue() * 360 / 2);
        iconView.invalidate();
    }
}
