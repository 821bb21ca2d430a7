/*
 * Builds the second page of the institution detail pager: inflates the consult layout, appends it
 * to the owner's page list, wires its refreshable doctor list, then starts the first load. The
 * list adapter, the load tasks and the click listener all share the activity's albums list, so a
 * row's position in that list is its position on screen.
 */
package com.zenvinor.beauty.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ScrollView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.RefreshPassListView;

class ConsultTab2 {

	/**
	 * Kept so ListLoadTask can find the loading, error and list views of this page when a load
	 * ends.
	 */
	View consultView;
	
	final InsDetailPagerAdapter owner;
	
	ConsultTab2(final InsDetailPagerAdapter owner){
		
		this.owner = owner;
	}
	
	public void makeConsultView(){
			
			owner.currentView = owner.activity.getLayoutInflater().inflate(R.layout.item_hospital_pager_consult, null);
			
			consultView = owner.currentView;
			// Appended to pageViews; instantiateItem reads this page back at index 1, which holds
			// only if the main page was added first.
			owner.pageViews.add(owner.currentView);
			
			setupListView(owner.currentView);
			
			// Load type 0 is the initial load; pull refresh starts the same task with type 1.
			new ListLoadTask(this, owner.activity, owner.activity.albums, (RefreshListView)owner.currentView.findViewById(R.id.listview_doctor_card), 0).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
	
	
	private void setupListView(View consultView){
			
			final RefreshPassListView listView = (RefreshPassListView)consultView.findViewById(R.id.listview_doctor_card);
			// Gives the list the activity's outer scroll view.
			listView.setScrollView((ScrollView)owner.activity.findViewById(R.id.scroll_main));
			
			listView.setFooter(owner.activity.getLayoutInflater().inflate(R.layout.item_list_footer, null), new FooterFactory());
			
			// The adapter reads the same albums list the load tasks fill.
			listView.setAdapter(new HospitalAdapter(owner.activity, owner.activity.albums));
			listView.setOnDownRefreshListener(new PullRefreshListener(this, listView));
			listView.setOnItemClickListener(new DocItemClickListener(this));
	}
}
