/*
 * Asks for the next page when scrolling nears the end of the list.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.widget.refresh.RefreshListener;

class DownRefreshCallback implements RefreshListener {
	final PointActivity activity;

	DownRefreshCallback(PointActivity activity1) {
		activity = activity1;
	}

	@Override
	public boolean needUpdate(View footer, int first, int last, int itemCount) {
		// With 20 items, any last visible position of 16 or more triggers a load.
		return last >= itemCount - 4;
	}

	@Override
	public void downRefresh() {
		// Load type 1 appends the page numbered by activity.page.
		new DiaryListLoadTask(activity, activity, activity.diaryList,
				activity.listView, 1).executeOnExecutor(DiaryListLoadTask.THREAD_POOL_EXECUTOR);
	}

}
