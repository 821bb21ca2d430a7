/*
 * Pager adapter for BaseTabActivity that titles each page from its IdNameSerial item and creates a
 * new BaseOrderListFragment for each position. The page count is the size of the tab list.
 */
package com.zenvinor.beauty.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.zenvinor.beauty.fragment.order.BaseOrderListFragment;
import com.zenvinor.beauty.model.IdNameSerial;

import java.util.ArrayList;

public class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final BaseTabActivity host;

	public TabPagerAdapter(BaseTabActivity host,
			FragmentManager fm, ArrayList<IdNameSerial> items) {
		super(fm);
		this.host = host;
		this.items = items;
	}

	ArrayList<IdNameSerial> items;

	@Override
	public CharSequence getPageTitle(int position) {
		return items.get(position).getName();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Fragment getItem(int pos) {
		// All three branches build the same fragment, so the page position does not change what is
		// created.
		BaseOrderListFragment fragment = null;
		switch (pos) {
		case 0:
			fragment = BaseOrderListFragment
					.newInstance();
			break;
		case 1:
			fragment = BaseOrderListFragment
					.newInstance();
			break;
		default:
			fragment = BaseOrderListFragment
					.newInstance();
			break;
		}
		return fragment;
	}

	/**
	 * Leaving this empty skips the base class's removal and state saving, so fragments that are
	 * paged away stay attached to the pager.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		/* do nothing */
	}
}
