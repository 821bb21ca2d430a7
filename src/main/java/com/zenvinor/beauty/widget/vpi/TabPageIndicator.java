/*
 * A PagerSlidingTabStrip that keeps only the tab row. Tabs share the width equally, and the
 * built-in indicator, underline and dividers are hidden.
 */
package com.zenvinor.beauty.widget.vpi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zenvinor.beauty.widget.quickreturn.PagerSlidingTabStrip;

/**
 * Row of page-title tabs that share the width, for screens that draw the moving underline with a
 * separate UnderlinePageIndicatorEx; that indicator gets the page events through
 * setOnPageChangeListener.
 */
public class TabPageIndicator extends PagerSlidingTabStrip {

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShouldExpand(true);
        // The zero heights make onDraw's indicator and underline rectangles empty.
        setIndicatorHeight(0);
        setUnderlineHeight(0);
        setDividerColor(Color.TRANSPARENT);
    }
}
