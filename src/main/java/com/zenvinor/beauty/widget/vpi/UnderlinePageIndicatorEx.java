/*
 * Swaps in its own fade starter and leaves the pager's listener alone. A TabPageIndicator set up
 * with setOnPageChangeListener can then pass on the page events that move the bar.
 */
package com.zenvinor.beauty.widget.vpi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * UnderlinePageIndicator for a pager whose page listener is another view (a TabPageIndicator):
 * setViewPager only reads the pages from the pager, and the page events come from that view.
 */
public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {

    public UnderlinePageIndicatorEx(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // It replaces the starter made by the base class field before setFades or any scroll can
        // post it, which is why that field is not final.
        fadeStarter = new UnderlineIndicatorExRunnable(this);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // No listener is installed here, so without a forwarding view the bar stays on the page
        // read here.
        this.viewPager = viewPager;
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }
}
