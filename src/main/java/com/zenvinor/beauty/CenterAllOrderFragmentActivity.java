/*
 * Sets up the order-history tab screen for BaseTabPagerActivity by filling its titles and
 * fragments lists. The titles come from R.array.order_type in array order, and three fragments are
 * added as unpaid, paid, completed; the two lists are filled in parallel, so the array's entries
 * must follow the same order for each title to sit beside its fragment.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.BaseTabPagerActivity;
import com.zenvinor.beauty.fragment.list.CompletedOrderListFragment;
import com.zenvinor.beauty.fragment.list.PayOrderListFragment;
import com.zenvinor.beauty.fragment.list.UnpaidOrderListFragment;
import com.zenvinor.beauty.model.TextItem;

import java.util.ArrayList;

public class CenterAllOrderFragmentActivity extends BaseTabPagerActivity {
	@Override
	protected void loadData() {
		titles = new ArrayList<TextItem>();
		fragments = new ArrayList<>();
		
		String[] tabsArray = this.getResources().getStringArray(R.array.order_type);
		
		for (String tab : tabsArray) {
			TextItem item = new TextItem(tab);
			titles.add(item);
		}
		
		UnpaidOrderListFragment un = new UnpaidOrderListFragment();
		
		PayOrderListFragment pay = new PayOrderListFragment();
		CompletedOrderListFragment complete = new CompletedOrderListFragment();
		
		fragments.add(un);
		fragments.add(pay);
		fragments.add(complete);
	}
}
