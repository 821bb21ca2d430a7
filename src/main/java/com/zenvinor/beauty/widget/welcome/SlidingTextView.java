/*
 * Draws a cover over the text and slides it off to the right. An animator started after inflation
 * drives SlidingUpdateListener, which sets shaderEnabled and offset and then invalidates. onDraw
 * paints the cover from offset to the right edge, on top of the text.
 */
package com.zenvinor.beauty.widget.welcome;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class SlidingTextView extends TextView {

    /**
     * Fully transparent and fully opaque versions of one colour, used as the two ends of the
     * gradient.
     */
    private static final int startColor = Color.parseColor("#00eaeaea");
    private static final int endColor = Color.parseColor("#ffeaeaea");

    private LinearGradient gradient;
    private Paint paint;
    private ValueAnimator animator;

    boolean shaderEnabled = false;
    int offset = 0;

    public SlidingTextView(Context context) {
        super(context);

        paint = new Paint();
    }

    public SlidingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
    }

    public SlidingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        animator = new ValueAnimator();
        animator.setFloatValues(0, 1);
        animator.setDuration(1500);
        animator.setStartDelay(50);
        animator.addUpdateListener(new SlidingUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The gradient is built on the first draw, when the measured width is known; it spans the
        // leftmost tenth of the width, and CLAMP fills everything beyond that with endColor.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, getMeasuredWidth() / 10, 0, startColor, endColor, Shader.TileMode.CLAMP);
        }

        if (shaderEnabled) {
            paint.setShader(gradient);
        }

        paint.setColor(endColor);


        // This is drawn after super.onDraw, so text left of offset shows and the rest stays
        // covered.
        canvas.drawRect(offset, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }
}
