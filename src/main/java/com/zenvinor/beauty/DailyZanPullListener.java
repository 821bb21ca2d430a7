/*
 * Triggers the next zanList page when the list nears its end, reusing the activity's page counter
 * without resetting it.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

/**
 * 每日点赞上拉加载
 *
 */
class DailyZanPullListener implements RefreshListener {

	final MiDailyZanActivity activity;
	
	DailyZanPullListener(MiDailyZanActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// True when the visible rows come within 4 of the total, e.g. 10 visible of 14 is true and
		// 10 of 15 is false; firstVisibleItem is not used.
		return (visibleItemCount >= totalItemCount - 4);
	}

	@Override
	public void downRefresh() {

		DailyZanLoadTask task = new DailyZanLoadTask(activity,
				activity,
				activity.zanList, 
				(RefreshListView) activity.findViewById(R.id.list),
				1);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
