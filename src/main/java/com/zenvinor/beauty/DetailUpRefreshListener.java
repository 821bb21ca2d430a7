/*
 * Restarts the comment list from the first page when an up refresh fires.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.UpRefreshListener;

class DetailUpRefreshListener implements UpRefreshListener {
	
	final MiDetailActivity activity;

	private final RefreshListView listView;

	DetailUpRefreshListener(MiDetailActivity activity, RefreshListView listView) {
		this.activity=activity;
		this.listView = listView;
	}

	@Override
	public void upRefresh() {
		// As refreshMode 2 it makes loadPage request page 1 and onDataLoadedWithType set the
		// counter to 2; the field stays 0, so the animations play.
		DetailListLoadTask task = new DetailListLoadTask(
				activity,
				activity,
				activity.comments,
				listView,
				2);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
