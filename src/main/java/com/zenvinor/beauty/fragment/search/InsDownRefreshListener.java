/*
 * Handles scroll-to-end paging for the organization list. needUpdate reports when the end is near,
 * and downRefresh starts a silent InsSearchTask of type 1 for the fragment's stored pageNo.
 */
package com.zenvinor.beauty.fragment.search;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class InsDownRefreshListener implements RefreshListener {
	private final RefreshListView listView;
	final OrganizationFragment fragment;

	InsDownRefreshListener(OrganizationFragment fragment,
			RefreshListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int lastVisibleItem, int totalItemCount) {
		// Returns true once the last visible row is within four of the end, e.g. with 30 rows, row
		// 26 gives 26 >= 26.
		return (lastVisibleItem >= totalItemCount - 4);
	}

	@Override
	public void downRefresh() {
		new InsSearchTask(fragment, fragment.activity, fragment.instances,
				listView, 1, true)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
