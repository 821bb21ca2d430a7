/*
 * After inflation the text pops in once: it scales from zero to full size about its centre, waits
 * 1.5 seconds, then grows for 0.5 seconds with a slight overshoot before settling.
 */
package com.zenvinor.beauty.widget.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class NewTextView extends TextView {

    public NewTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewTextView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.0f, 1.0f,
                0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        // A tension of 1 keeps the overshoot mild; higher values push the scale further past 1.0.
        scaleAnimation.setInterpolator(new OvershootInterpolator(1));
        scaleAnimation.setStartOffset(1500);
        startAnimation(scaleAnimation);
    }
}
