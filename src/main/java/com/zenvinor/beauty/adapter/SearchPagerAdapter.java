/*
 * Supplies four search pages to a ViewPager, built by SearchFragment, DiarySearchFragment,
 * InsSearchFragment and DoctorSearchFragment, each passed the isDetailed flag. Built views are
 * cached in a list indexed by page position and added to the container once. destroyItem leaves
 * them in place, so later instantiateItem calls return the cached view.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.fragment.search2.DiarySearchFragment;
import com.zenvinor.beauty.fragment.search2.DoctorSearchFragment;
import com.zenvinor.beauty.fragment.search2.InsSearchFragment;
import com.zenvinor.beauty.fragment.search2.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerAdapter extends PagerAdapter {
	/**
	 * Indexed by page position; an entry is null until its page is built.
	 */
	private List<View> views = new ArrayList<View>();
	private Activity activity;
	private boolean isDetailed;

	public SearchPagerAdapter(Activity activity, boolean isDetailed) {
		this.activity = activity;
		this.isDetailed = isDetailed;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String result = null;
		switch (position) {
		case 0:
			result = "项目";
			break;

		case 1:
			result = "美人记";
			break;

		case 2:
			result = "机构";
			break;

		case 3:
			result = "专家";
			break;
		}
		return result;
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages stay cached in the view list; nothing is removed here.
	}

	/**
	 * List.remove shifts every later cached view down one slot, so the view built for index+1 is
	 * then returned for index.
	 */
	public void destroyItemInList(int index) {
		views.remove(index);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View result = null;
		// Views are kept at their page position, whatever order the pages are first built in.
		if (position >= views.size() || views.get(position) == null) {
			switch (position) {
			case 0:
				result = new SearchFragment(activity).onCreateView(isDetailed);
				break;

			case 1:
				result = new DiarySearchFragment(activity).onCreateView(isDetailed);
				break;

			case 2:
				result = new InsSearchFragment(activity).onCreateView(isDetailed);
				break;

			case 3:
				result = new DoctorSearchFragment(activity).onCreateView(isDetailed);
				break;
			}
			// Pads with nulls so set works at this position: building page 2 first grows the list
			// from 0 to 3 entries.
			while (views.size() <= position) {
				views.add(null);
			}
			views.set(position, result);
			container.addView(result);
		} else {
			// A cached view is returned without addView, because destroyItem never detached it
			// from the container.
			result = views.get(position);
		}
		return result;
	}

}
