/*
 * Tapping the first Discover tab button calls selectTab(0), which records tab 0 and scrolls the
 * main pager to page 2.
 */
package com.zenvinor.beauty.home;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
    final DiscoverFragment owner;

    TabOneClickListener(DiscoverFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.selectTab(0);
    }
}
