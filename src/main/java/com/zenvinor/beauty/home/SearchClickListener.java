/*
 * Opens MiMainSearchActivity through ActivityNavigator, using the owner fragment's activity, when
 * the Discover page's search button is tapped.
 */
package com.zenvinor.beauty.home;

import android.view.View;

import com.zenvinor.beauty.MiMainSearchActivity;
import com.zenvinor.beauty.nav.ActivityNavigator;

class SearchClickListener implements View.OnClickListener {
    final DiscoverFragment owner;

    SearchClickListener(DiscoverFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        ActivityNavigator.ActivityGoToRightOther(owner.getActivity(),
                MiMainSearchActivity.class);
    }
}
