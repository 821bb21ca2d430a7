/*
 * Supplies two home pages to a ViewPager: page 0 is built by GroupedTopicFragment and page 1 by
 * TopicFragment. Both are given the activity and one padding value computed at construction.
 * getPageTitle returns fixed titles for the same two positions.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.fragment.topic.GroupedTopicFragment;
import com.zenvinor.beauty.fragment.topic.TopicFragment;
import com.zenvinor.beauty.util.DensityUtil;

public class HomePagerAdapter extends android.support.v4.view.PagerAdapter {

	private Activity activity;

	private float padding = 0;
	
	private View currentView;

	public HomePagerAdapter(Activity activity) {
		this.activity = activity;
		// Converted once from 35dp to pixels, so every page gets the same density-scaled value.
		padding = DensityUtil.dip2px(activity, 35);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		switch (position) {
		case 0:
			// A new view is built on each call, and currentView only holds the page created most
			// recently.
			currentView = new GroupedTopicFragment().createView(activity, padding);
			break;

		case 1:
			currentView = new TopicFragment().createView(activity, padding);
			break;
		}
		container.addView(currentView);
		return currentView;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String result = null;
		switch (position) {
		case 0:
			result = "推荐";
			break;

		case 1:
			result = "话题";
			break;
		}
		return result;
	}

}
