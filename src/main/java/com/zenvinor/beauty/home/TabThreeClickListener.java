/*
 * Tapping the third Discover tab button calls selectTab(2), which records tab 2 and scrolls the
 * main pager to page 2.
 */
package com.zenvinor.beauty.home;

import android.view.View;

class TabThreeClickListener implements View.OnClickListener {
    final DiscoverFragment owner;

    TabThreeClickListener(DiscoverFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectTab(2);
    }
}
