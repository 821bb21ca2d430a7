/*
 * Pager adapter over a fixed list of ready-made views. The context argument is not kept.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per view of the given list, in list order.
 */
public class DetailPagerAdapter extends PagerAdapter {

	private final List<View> pages;

	public DetailPagerAdapter(Context context, List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This test holds because instantiateItem returns the page view itself as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so the pager must have removed it through destroyItem
		// before it is added again.
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
