/*
 * On any broadcast, reloads zanList from page 1 with a mode 0 loader, whose handleResult drops the
 * old rows.
 */
package com.zenvinor.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zenvinor.beauty.widget.RefreshListView;

class DailyZanRefreshReceiver extends BroadcastReceiver {

	final MiDailyZanActivity activity;
	
	DailyZanRefreshReceiver(MiDailyZanActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		//清空列表重新获取数据
		 activity.page=1;
		 // The page must be reset before the task starts, since loadPage reads activity.page to
		 // build the request.
		 DailyZanLoadTask task = new DailyZanLoadTask(activity,
					activity,
					activity.zanList, 
					(RefreshListView) activity.findViewById(R.id.list),
					0);
		 task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
