/*
 * Builds a diary grid page outside the fragment system. The caller creates it with a category and
 * then calls onCreateView. That method inflates the layout, hands the grid and the page's item
 * list to a DocLoader, and asks the loader to show that category.
 */
package com.zenvinor.beauty.fragment.topic2;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.diary.zan.DocLoader;
import com.zenvinor.beauty.model.BeautyDiary;
import com.zenvinor.beauty.widget.gridview.instant.RefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class GridPage {
	
	private Activity activity;
	private List<BeautyDiary> items = new ArrayList<BeautyDiary>();
	private View rootView;
	
	private DocLoader gridController;

	private String category;
	
	public GridPage(Activity activity,String category){
		this.activity = activity;
		this.category = category;
		gridController = new DocLoader();
	}
	
	public View onCreateView(){
		rootView = activity.getLayoutInflater().inflate(R.layout.d1_homepage_riji, null);
		
		gridController.init(activity, rootView, (RefreshGridView)rootView.findViewById(R.id.feifei_gridview),items);
		gridController.show(category, 0);	
		return rootView;
	}

}
