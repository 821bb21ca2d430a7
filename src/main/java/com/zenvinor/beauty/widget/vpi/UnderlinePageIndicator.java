/*
 * Draws a bar one page-width wide at the pager's current position and fraction, redrawing on each
 * onPageScrolled. When fades are on, a settled scroll (offset 0) schedules fadeStarter. That leads
 * to postRunnable lowering the alpha step by step. Any new scroll cancels both and restores full
 * opacity. The fields are package-visible so the runnable classes and UnderlinePageIndicatorEx can
 * reach them.
 */
package com.zenvinor.beauty.widget.vpi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar one page-width wide (the view's width divided by the page count) that follows the
 * pager. With fades on, it fades out once the pager has settled and comes back on the next
 * scroll.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * The fade starts 300 ms after settling, then drops alpha by 20 every 30 ms: 255 reaches 0 in
     * 13 steps, about 390 ms.
     */
    private static final int FADE_DELAY_MS = 300;
    private static final int FADE_FRAME_MS = 30;
    private static final int FADE_STEP = 20;

    ViewPager viewPager;
    int currentPage;
    private float positionOffset;
    private final Paint paint = new Paint();
    /** Fades on: the fade is started after each settle. */
    boolean autoPost;
    /** Starts the fade after the delay: posts postRunnable while autoPost is set. */
    Runnable fadeStarter = new UnderlineIndicatorRunnable(this);
    /** One fade step; it posts itself again until the bar is gone. */
    final Runnable postRunnable = new Runnable() {
        @Override
        public void run() {
            // Clamped at 0, so the last step hides the bar and stops re-posting.
            int alpha = Math.max(paint.getAlpha() - FADE_STEP, 0);
            paint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) {
                postDelayed(this, FADE_FRAME_MS);
            }
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE8507A);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // This becomes the pager's only listener, replacing any set before.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setFades(boolean fades) {
        autoPost = fades;
        // Pending fade work is dropped and the bar is made opaque before any fade is scheduled
        // anew.
        removeCallbacks(fadeStarter);
        removeCallbacks(postRunnable);
        paint.setAlpha(255);
        if (fades) {
            postDelayed(fadeStarter, FADE_DELAY_MS);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null
                || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        // Width 300, no padding and 3 pages give 100 px per page; page 1 at offset 0.5 puts the
        // bar at 150..250.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight())
                / (float) viewPager.getAdapter().getCount();
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(),
                paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        if (autoPost) {
            removeCallbacks(fadeStarter);
            removeCallbacks(postRunnable);
            paint.setAlpha(255);
            // Only a settled position schedules the fade; mid-scroll the bar stays fully opaque.
            if (positionOffset == 0f) {
                postDelayed(fadeStarter, FADE_DELAY_MS);
            }
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
