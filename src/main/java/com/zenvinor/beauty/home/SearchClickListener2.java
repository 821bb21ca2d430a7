/*
 * Opens MiMainSearchActivity from the shop fragment's activity through ActivityNavigator.
 * ShopFragment attaches it to the search icon.
 */
package com.zenvinor.beauty.home;

import android.view.View;

import com.zenvinor.beauty.MiMainSearchActivity;
import com.zenvinor.beauty.nav.ActivityNavigator;

class SearchClickListener2 implements View.OnClickListener {
    final ShopFragment shopFragment;

    SearchClickListener2(ShopFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.ActivityGoToRightOther(shopFragment.getActivity(), MiMainSearchActivity.class);
    }
}
