/*
 * Handles pull-down refresh for the doctor list by starting a silent DoctorSearchTask of type 2,
 * which requests page 1 and then sets pageNo to 2.
 */
package com.zenvinor.beauty.fragment.search;

import android.os.AsyncTask;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.UpRefreshListener;

class DoctorUpRefreshListener implements UpRefreshListener {
	private final RefreshListView listView;
	final ExpertFragment fragment;

	DoctorUpRefreshListener(ExpertFragment fragment, RefreshListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void upRefresh() {
		new DoctorSearchTask(fragment, fragment.activity, fragment.doctors,
				listView, 2, true)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
