/*
 * When the list is pulled for an update, reloads diaries from page 1 with load type 2. Unlike
 * RefreshReceiver, it leaves the list visible meanwhile.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.widget.refresh.UpRefreshListener;

class UpRefreshCallback implements UpRefreshListener {
	final PointActivity activity;

	UpRefreshCallback(PointActivity activity1) {
		activity = activity1;
	}

	@Override
	public void upRefresh() {
		new DiaryListLoadTask(activity, activity, activity.diaryList,
				activity.listView, 2).executeOnExecutor(DiaryListLoadTask.THREAD_POOL_EXECUTOR);
	}

}
