package com.zenvinor.beauty.home;

import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.myviewpager.CustomViewPager;

/**
 * Looks up R.id.my_viewpager across the whole activity, casts it to CustomViewPager and scrolls it to
 * page 1.
 */
class TabSwitchClickListener implements View.OnClickListener {
    final ShopFragment shopFragment;

    TabSwitchClickListener(ShopFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    @Override
    public void onClick(View v) {
        CustomViewPager viewPager = (CustomViewPager) shopFragment.getActivity().findViewById(R.id.my_viewpager);
        viewPager.setCurrentItem(1, true);
    }
}
