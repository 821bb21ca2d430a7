/*
 * Shows three fixed search pages, titled 项目, 专家 and 机构, each built lazily from a fragment-like
 * object on its first request. The object handed to the pager is the page view itself, which is
 * why isViewFromObject compares by identity.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.fragment.search.ExpertFragment;
import com.zenvinor.beauty.fragment.search.OrganizationFragment;
import com.zenvinor.beauty.fragment.search.ProjectFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter2 extends PagerAdapter {

	public ProjectFragment projectFragment;
	public ExpertFragment expertFragment;
	public OrganizationFragment organizationFragment;
	private List<View> pageViews;
	private Activity activity;

	public MainPagerAdapter2(Activity activity) {
		super();
		// Three null slots let instantiateItem call set on each index, since set on an empty
		// ArrayList would throw.
		pageViews = new ArrayList<View>();
		this.activity = activity;
		for (int i = 0; i < 3; ++i) {
			pageViews.add(null);
		}
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		switch (position) {
		case 0:
			title = "项目";
			break;
		case 1:
			title = "专家";
			break;
		case 2:
			title = "机构";
			break;
		}
		return title;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The first request for a position builds its object, keeps the public field pointing at
		// it and adds its view to the container. Later requests return the cached view without
		// adding it again.
		if (pageViews.get(position) == null) {
			switch (position) {
			case 0:
				projectFragment = new ProjectFragment(activity);
				pageViews.set(0, projectFragment.onCreateView());
				break;
			case 1:
				expertFragment = new ExpertFragment(activity);
				pageViews.set(1, expertFragment.onCreateView());
				break;
			case 2:
				organizationFragment = new OrganizationFragment(activity);
				pageViews.set(2, organizationFragment.onCreateView());
				break;
			}
			container.addView(pageViews.get(position));
		}
		return pageViews.get(position);
	}

}
