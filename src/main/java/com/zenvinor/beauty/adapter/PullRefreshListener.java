/*
 * Connects the consult page's refreshable list to ListLoadTask: it decides when the end of the
 * list is near, and on a refresh starts a new load of type 1 on the shared albums list and the
 * same list view.
 */
package com.zenvinor.beauty.adapter;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshPassListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class PullRefreshListener implements RefreshListener {

	final ConsultTab2 owner;

	/**
	 * The list view each new load task updates.
	 */
	private final RefreshPassListView listView;
	
	PullRefreshListener(final ConsultTab2 owner, final RefreshPassListView listView){
		
		this.owner = owner;
		this.listView = listView;
	}
	
	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int lastItem, int lastVisibleItem) {
		// load more once within four items of the end
		if (lastItem >= (lastVisibleItem - 4)){
			
			return true;
		}
		return false;
	}

	@Override
	public void downRefresh() {
		
		// Type 1 marks a refresh load, unlike the initial load of type 0 that ConsultTab2 starts.
		new ListLoadTask(owner, owner.owner.activity, owner.owner.activity.albums, listView, 1)
		.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
	
}
