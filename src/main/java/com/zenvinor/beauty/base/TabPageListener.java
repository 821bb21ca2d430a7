/*
 * Keeps the tab strip's look in step with the pager. On every scroll it resets the strip's
 * vertical translation to 0. On each page selection it gives the selected tab the larger size,
 * highlight color and animation, and returns every other tab to normal.
 */
package com.zenvinor.beauty.base;

import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.myviewpager.PageChangeListener;

class TabPageListener implements PageChangeListener {
    final TabFragment fragment;

    TabPageListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Runs on every scroll callback and clears any vertical offset set on the strip.
        fragment.tabStrip.setTranslationY(0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int flag) {
        // Walks every tab so the previously selected one is reset. For example, selecting page 2
        // highlights child 2 and restores children 0, 1 and any later ones.
        for (int i = 0; i < fragment.tabContainer.getChildCount(); i++) {
            TextView tabTextView = (TextView) fragment.tabContainer.getChildAt(i);
            if (i == flag) {
                tabTextView.setTextSize(16);
                tabTextView.setTextColor(fragment.getResources().getColor(
                        R.color.recommend_title_color));
                fragment.animateTab(tabTextView);
            } else {
                tabTextView.setTextSize(13);
                tabTextView.setTextColor(fragment.getResources().getColor(
                        R.color.tab_title_color));
            }
        }
    }
}
