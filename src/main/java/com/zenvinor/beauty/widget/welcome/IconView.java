/*
 * Draws a four-layer logo centred in the view, with one layer spinning. An endless ValueAnimator,
 * built and started when inflation finishes, drives IconUpdateListener, which writes rotationAngle
 * and invalidates; onDraw reads that angle on each frame. The animator is cancelled on detach and
 * restarted on reattach.
 */
package com.zenvinor.beauty.widget.welcome;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenvinor.beauty.R;

public class IconView extends ImageView {

    private Drawable topDrawable;
    private Drawable rotatingDrawable;
    private Drawable baseDrawable;
    private Drawable bottomDrawable;

    /**
     * Stays null until onFinishInflate, so a view built in code without inflation never animates;
     * the attach and detach hooks check for null.
     */
    private ValueAnimator animator;
    /**
     * Degrees from 0 to 360, written by IconUpdateListener on each frame and read by onDraw.
     */
    int rotationAngle = 0;

    public IconView(Context context) {
        super(context);
        initDrawables();
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public IconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    private void initDrawables() {
        topDrawable = getContext().getResources().getDrawable(R.drawable.img_logo_top);
        rotatingDrawable = getContext().getResources().getDrawable(R.drawable.img_logo_bottom);
        baseDrawable = getContext().getResources().getDrawable(R.drawable.img_logo_bottom_base);
        bottomDrawable = getContext().getResources().getDrawable(R.drawable.img_logo_bottom_shadow);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        animator = new ValueAnimator();
        // Values run from 0 to 2 over 15 seconds; the listener scales them by 180, which gives one
        // full turn per cycle, and RESTART then jumps back to 0.
        animator.setFloatValues(0, 2);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(15 * 1000);
        animator.setInterpolator(new IconInterpolator(this));
        animator.addUpdateListener(new IconUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After inflation the animator is already running on the first attach, so this only
        // restarts it after a detach has cancelled it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are painted back to front: the base, the rotated layer, then the two fixed layers
        // on top.
        setCenterPosition(baseDrawable);
        baseDrawable.draw(canvas);

        setCenterPosition(rotatingDrawable);
        canvas.save();
        canvas.rotate(rotationAngle, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        rotatingDrawable.draw(canvas);
        canvas.restore();

        setCenterPosition(bottomDrawable);
        bottomDrawable.draw(canvas);
        setCenterPosition(topDrawable);
        topDrawable.draw(canvas);
    }

    /**
     * Centres a drawable at its intrinsic size using integer division; a view 300 px wide with a
     * drawable 100 px wide gives left 100 and right 200.
     */
    private void setCenterPosition(Drawable drawable) {
        drawable.setBounds((getMeasuredWidth() - drawable.getIntrinsicWidth()) / 2,
                (getMeasuredHeight() - drawable.getIntrinsicHeight()) / 2,
                (getMeasuredWidth() - drawable.getIntrinsicWidth()) / 2 + drawable.getIntrinsicWidth(),
                (getMeasuredHeight() - drawable.getIntrinsicHeight()) / 2+ drawable.getIntrinsicHeight());
    }
}
