/*
 * Handles pull-down refresh for the organization list by starting a silent InsSearchTask of type
 * 2, which requests page 1 and then sets pageNo to 2.
 */
package com.zenvinor.beauty.fragment.search;

import android.os.AsyncTask;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.UpRefreshListener;

class InsUpRefreshListener implements UpRefreshListener {
	private final RefreshListView listView;
	final OrganizationFragment fragment;

	InsUpRefreshListener(OrganizationFragment fragment, RefreshListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void upRefresh() {
		new InsSearchTask(fragment, fragment.activity, fragment.instances,
				listView, 2, true)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
