/*
 * Plain fragment used as a page by the tab pager, created through newInstance.
 */
package com.zenvinor.beauty.fragment.order;

import android.support.v4.app.Fragment;

/**
 * A page of base/TabPagerAdapter.
 */
public class BaseOrderListFragment extends Fragment {

	public static BaseOrderListFragment newInstance() {
		return new BaseOrderListFragment();
	}
}
