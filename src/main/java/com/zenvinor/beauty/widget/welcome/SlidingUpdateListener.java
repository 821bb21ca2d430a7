/*
 * On each frame, moves the cover's left edge from minus one tenth of the width to the full width;
 * a width of 200 gives an offset of -20 at value 0 and 200 at value 1, which uncovers all the
 * text.
 */
package com.zenvinor.beauty.widget.welcome;

import android.animation.ValueAnimator;

class SlidingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SlidingTextView textView;

    SlidingUpdateListener(SlidingTextView textView) {
        super();
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.shaderEnabled = true;
        textView.offset = (int)(11 * (textView.getMeasuredWidth() / 10f) * (float) animation.getAnimatedValue()
                - textView.getMeasuredWidth() / 10f);
        textView.invalidate();
    }
}
