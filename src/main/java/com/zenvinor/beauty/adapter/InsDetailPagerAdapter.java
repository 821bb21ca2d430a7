/*
 * Pages the institution detail screen through exactly two views, a main page and an expert list.
 * Each page is built on its first request by MainViewBuilder or ConsultTab2, which append the page
 * to pageViews and store it in currentView; later requests reuse the stored view. Because builders
 * append, index and position only match when page 0 is built before page 1.
 */
package com.zenvinor.beauty.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.MiInsDetailActivity;

import java.util.List;

public class InsDetailPagerAdapter extends PagerAdapter{

	MiInsDetailActivity activity;
	/**
	 * Shared with the builders, which append to it; destroyItem detaches a page from the container
	 * but never removes it from this list.
	 */
	List<View> pageViews;
	
	public InsDetailPagerAdapter(MiInsDetailActivity activity, List<View> pageViews){
		
		this.activity = activity;
		this.pageViews = pageViews;
	}
	
	@Override
	public int getCount() {
		
		// Fixed at two; instantiateItem builds only positions 0 and 1.
		return 2;
	}
	
	@Override
	public CharSequence getPageTitle(int pos){
		
		String title = "";
		
		switch(pos){
		
		case 0:
			
			title = "主页";
			break;
		case 1:
			
			title = "专家";
			break;
		}
		
		return title;
	}

	/**
	 * Written by the builders as each page is inflated and read back by them while wiring it.
	 */
	View currentView;
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		// A position never built has no view to remove, so the removal is skipped.
		if (pageViews.size() > position){
			
			container.removeView(pageViews.get(position));
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		
		// pages are built the first time they are requested
		if (position >= pageViews.size()){
			
			switch(position){
			
			case 0:
				
				new MainViewBuilder(this).makeMainView();
				break;
			case 1:
				
				new ConsultTab2(this).makeConsultView();
				break;
			default:
				
				break;
			}
		}
		
		// A reused page was removed from the container in destroyItem, so it can be added again
		// here.
		container.addView(pageViews.get(position));
		
		return pageViews.get(position);
	}
}
