/*
 * Highlights the tab label matching the selected page in DiscoverFragment's tabStrip, pink for the
 * selected tab and grey for the rest. Scroll callbacks are ignored.
 */
package com.zenvinor.beauty.home;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinor.beauty.widget.myviewpager.PageChangeListener;

class TabPageChangeListener implements PageChangeListener {
    final DiscoverFragment tabHost;

    TabPageChangeListener(DiscoverFragment tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // This expects the strip's first child to be a ViewGroup whose children are all TextViews
        // in page order. For example, page 2 colours the third label pink and the others grey.
        ViewGroup layout = (ViewGroup) tabHost.tabStrip.getChildAt(0);
        for (int k = 0; k < layout.getChildCount(); k++) {
            TextView view = (TextView) layout.getChildAt(k);
            if (k == i) {
                view.setTextColor(Color.parseColor("#fffc85b6"));
            } else {
                view.setTextColor(Color.parseColor("#ff616161"));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
