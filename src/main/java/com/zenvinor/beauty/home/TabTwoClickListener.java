/*
 * Tapping the second Discover tab button calls selectTab(1), which records tab 1 and scrolls the
 * main pager to page 2.
 */
package com.zenvinor.beauty.home;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
    final DiscoverFragment owner;

    TabTwoClickListener(DiscoverFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.selectTab(1);
    }
}
