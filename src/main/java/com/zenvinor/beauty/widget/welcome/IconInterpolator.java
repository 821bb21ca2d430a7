/*
 * An identity time interpolator for the icon's rotation: it returns the elapsed fraction
 * unchanged, so the angle advances at a constant rate.
 */
package com.zenvinor.beauty.widget.welcome;

import android.animation.TimeInterpolator;

class IconInterpolator implements TimeInterpolator {

    final IconView iconView;

    IconInterpolator(IconView iconView) {
        super();
        this.iconView = iconView;
    }

    @Override
    public float getInterpolation(float elapsedFraction) {
        return elapsedFraction;
    }
}
