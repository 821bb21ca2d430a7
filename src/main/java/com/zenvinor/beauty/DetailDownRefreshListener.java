/*
 * Loads the next comment page when the list nears its end, appending rows through
 * DetailListLoadTask.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class DetailDownRefreshListener implements RefreshListener {
	
	final MiDetailActivity activity;

	private final RefreshListView listView;

	DetailDownRefreshListener(MiDetailActivity activity, RefreshListView listView) {
		this.activity=activity;
		this.listView = listView;
	}

	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True once the visible rows are within 4 of the total, e.g. 12 visible of 16; scroll
		// position is ignored.
		return (visibleItemCount >= totalItemCount - 4);
	}

	@Override
	public void downRefresh() {
		// The five-argument constructor leaves the task's own refreshMode field at 0, so comments
		// are kept and the fade animations run.
		DetailListLoadTask task = new DetailListLoadTask(
				activity,
				activity,
				activity.comments,
				listView,
				1);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
