/*
 * Holds the adapter the page belongs to, for use by subclasses; the field stays null until
 * setAdapter is called.
 */
package com.zenvinor.beauty.widget.myviewpager.linked;

import android.support.v4.app.Fragment;

import com.zenvinor.beauty.adapter.LinkedFragmentPagerAdapter;

/**
 * A page of a LinkedFragmentPagerAdapter; the adapter links itself in when the page is added.
 */
public class LinkedFragment extends Fragment {

	/**
	 * WelcomeFragment reads this in onCreateView to count the pages.
	 */
	protected LinkedFragmentPagerAdapter adapter;

	public void setAdapter(LinkedFragmentPagerAdapter adapter) {
		this.adapter = adapter;
	}
}
