/*
 * Plain fragment used as a page by the order pager, created through newInstance.
 */
package com.zenvinor.beauty.fragment.order;

import android.support.v4.app.Fragment;

/**
 * A page of base/OrderPagerAdapter.
 */
public class BaseLazyLoadFragment extends Fragment {

	public static BaseLazyLoadFragment newInstance() {
		return new BaseLazyLoadFragment();
	}
}
