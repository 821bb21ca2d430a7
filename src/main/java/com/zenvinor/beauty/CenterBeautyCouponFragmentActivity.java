/*
 * Sets up the coupon tab screen for BaseTabPagerActivity: titles come from
 * R.array.beauty_coupon_type in array order, and the fragments are added unused first, then used,
 * so the array's first entry should belong to the unused list.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.BaseTabPagerActivity;
import com.zenvinor.beauty.fragment.list.UnusedCouponListFragment;
import com.zenvinor.beauty.fragment.list.UsedCouponListFragment;
import com.zenvinor.beauty.model.TextItem;

import java.util.ArrayList;

public class CenterBeautyCouponFragmentActivity extends BaseTabPagerActivity {
	
	@Override
	protected void loadData() {
		
		titles = new ArrayList<TextItem>();
		UsedCouponListFragment uc ;
		UnusedCouponListFragment un ;
		fragments = new ArrayList<>();
		
		String[] tabsArray = this.getResources().getStringArray(R.array.beauty_coupon_type);
		
		for (String tab : tabsArray) {
			TextItem item = new TextItem(tab);
			titles.add(item);
		}
		
		un = new UnusedCouponListFragment();
		uc = new UsedCouponListFragment();
		fragments.add(un);
		fragments.add(uc);
	}
}
