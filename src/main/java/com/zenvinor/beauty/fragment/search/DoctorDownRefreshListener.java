/*
 * Handles scroll-to-end paging for the doctor list. The list view calls needUpdate while
 * scrolling, and downRefresh starts a silent DoctorSearchTask of type 1, which requests the
 * fragment's stored pageNo.
 */
package com.zenvinor.beauty.fragment.search;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class DoctorDownRefreshListener implements RefreshListener {

	private final RefreshListView listView;
	final ExpertFragment fragment;

	DoctorDownRefreshListener(ExpertFragment fragment, RefreshListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int lastVisibleItem, int totalItemCount) {
		// Returns true once the last visible row is within four of the end, e.g. with 20 rows, row
		// 16 gives 16 >= 16.
		return (lastVisibleItem >= totalItemCount - 4);
	}

	@Override
	public void downRefresh() {
		new DoctorSearchTask(fragment, fragment.activity, fragment.doctors, listView, 1, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
