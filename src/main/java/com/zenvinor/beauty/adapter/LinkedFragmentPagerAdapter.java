/*
 * Pages a growing list of LinkedFragments through a ViewPager. setPager must be called before add
 * or remove(LinkedFragment), because both move the pager.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.zenvinor.beauty.widget.myviewpager.linked.LinkedFragment;

import java.util.ArrayList;

public class LinkedFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<LinkedFragment> pages;
	private ViewPager pager;

	public LinkedFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public LinkedFragmentPagerAdapter(Context c, FragmentManager fm) {
		super(fm);

		pages = new ArrayList<LinkedFragment>();
	}

	@Override
	public Fragment getItem(int i) {

		return pages.get(i);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * Gives the page a back reference to this adapter, appends it, and scrolls smoothly to it as
	 * the new last page.
	 */
	public void add(LinkedFragment page) {
		page.setAdapter(this);
		pages.add(page);
		notifyDataSetChanged();
		pager.setCurrentItem(getCount() - 1, true);
	}

	public void remove(int position) {
		pages.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Reads the current page before refreshing, then clamps it to the new count. On page 2 of 3,
	 * removing a page leaves 2 pages, so page 1 is shown.
	 */
	public void remove(LinkedFragment page) {
		pages.remove(page);
		int currentPos = pager.getCurrentItem();
		notifyDataSetChanged();
		pager.setAdapter(this);
		if (currentPos >= this.getCount()) {
			currentPos = this.getCount() - 1;
		}
		pager.setCurrentItem(currentPos, true);
	}

	/**
	 * POSITION_NONE makes every refresh rebuild all pages, so removed fragments disappear and
	 * later ones shift position.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void setPager(ViewPager pager) {
		this.pager = pager;
	}
}
