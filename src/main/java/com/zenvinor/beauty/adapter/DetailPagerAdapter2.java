/*
 * ViewPager adapter that builds one card view per CommunityPost through DailyCardBuilder each time
 * a page is instantiated. The view is added both to the container and to the views list, and
 * destroyItem removes it from both. The view itself is returned as the page key, so
 * isViewFromObject matches pages by identity.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.fragment.daily.DailyCardBuilder;
import com.zenvinor.beauty.model.CommunityPost;
import com.zenvinor.beauty.share.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerAdapter2 extends PagerAdapter {

	private Activity activity;
	private List<CommunityPost> items;
	private ShareHelper presenter;
	
	/**
	 * Holds the pages currently attached, in the order they were instantiated rather than by
	 * position.
	 */
	private List<View> views=new ArrayList<View>();
	private View currentView;

	public DetailPagerAdapter2(Activity activity, ShareHelper presenter,
			List<CommunityPost> items) {
		this.activity = activity;
		this.items=items;
		this.presenter=presenter;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		views.remove(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if(position<items.size()){
			// A fresh card is built even for a position shown before, since destroyItem dropped
			// the earlier view.
			currentView = new DailyCardBuilder(activity,presenter,items.get(position)).onCreateView();
			views.add(currentView);
		}else{
			currentView=views.get(position);
		}
		container.addView(currentView);
		return currentView;
	}
}
