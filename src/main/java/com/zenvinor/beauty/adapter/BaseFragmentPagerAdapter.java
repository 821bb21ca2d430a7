/*
 * Pager adapter backed by two parallel lists set after construction. Both setters must run before
 * the pager asks for pages, and titles must have at least as many entries as fragments.
 */
package com.zenvinor.beauty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvinor.beauty.model.TextItem;

import java.util.ArrayList;

/**
 * One page per fragment of the content list, titled by the title list at the same index.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<TextItem> titles;
	private ArrayList<Fragment> fragments;

	public BaseFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setTitleList(ArrayList<TextItem> titles) {
		this.titles = titles;
	}

	public void setFragmentContentList(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The page count comes from fragments alone, so a shorter title list makes getPageTitle
		// throw.
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position).toString();
	}
}
