/*
 * Pager adapter that titles each page from its IdNameSerial item and creates a new
 * BaseLazyLoadFragment for each position. The page count is the size of the item list, so items
 * must not be null.
 */
package com.zenvinor.beauty.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.zenvinor.beauty.fragment.order.BaseLazyLoadFragment;
import com.zenvinor.beauty.model.IdNameSerial;

import java.util.ArrayList;

public class OrderPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final TabFragment owner;

	public OrderPagerAdapter(TabFragment owner,
			FragmentManager fm, ArrayList<IdNameSerial> items) {
		super(fm);
		this.owner = owner;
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
		// Both branches build the same fragment, so every page starts alike.
		BaseLazyLoadFragment fragment = null;
		switch (pos) {
		case 0:
			fragment = BaseLazyLoadFragment
					.newInstance();
			break;
		default:
			fragment = BaseLazyLoadFragment
					.newInstance();
			break;
		}
		return fragment;
	}

	/**
	 * Leaving this empty skips the base class's removal and state saving, so fragments that are
	 * paged away stay attached.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		/* do nothing */
	}
}
