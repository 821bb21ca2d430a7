/*
 * Builds a topic list page for a type chosen by the caller, as a plain class whose onCreateView
 * must be called to create its view. A single items list is shared by the adapter, the click
 * listener and every WeiboPageLoader. Loaders fill the same list the adapter shows and the click
 * listener reads by position. The first load uses data type 0, and loads started by scrolling use
 * 1.
 */
package com.zenvinor.beauty.fragment.topic2;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.ProjectPostAdapter;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.CaseShowPost;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ListPage {
	Activity activity;
	String type;
	List<CaseShowPost> items = new ArrayList<CaseShowPost>();
	RefreshListView listView;
	View rootView;
	public ListPage(Activity activity, String type) {
		this.activity = activity;
		this.type = type;
	}
	
	public View onCreateView(){
		rootView = activity.getLayoutInflater().inflate(R.layout.fragment2_page,null);
		listView = (RefreshListView) rootView.findViewById(R.id.jq_list);
		
		setupList();
		loadInitial();
		return rootView;
	}
	private void setupList(){
		
		listView.setFooter(activity.getLayoutInflater().inflate(R.layout.loading_item, null),
				new FooterFactory());
	
		ProjectPostAdapter adapter = new ProjectPostAdapter(activity,items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WeiboItemClickListener(this));
		listView.setOnDownRefreshListener(new DownRefreshListener(this));
		BackTopHelper.initBackTop(activity,rootView,listView,null);
	}
	private void loadInitial(){
		WeiboPageLoader loader = new WeiboPageLoader(this,activity, items,
				listView, 0);
		loader.executeOnExecutor(WeiboPageLoader.THREAD_POOL_EXECUTOR);
	}
	
}
