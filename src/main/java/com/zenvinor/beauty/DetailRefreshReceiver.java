/*
 * On any broadcast, reruns profileHelper.doIsZan() and reloads comments from page 1.
 */
package com.zenvinor.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zenvinor.beauty.widget.RefreshListView;

class DetailRefreshReceiver extends BroadcastReceiver {
	
	final MiDetailActivity activity;
	
	DetailRefreshReceiver(MiDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// 如果刷新列表需要更新点赞状态
		activity.profileHelper.doIsZan();
		activity.page=1;
		
		// refreshStyle 0 goes to the base loader and refreshMode 1 to the field, so the old
		// comments are cleared on arrival and no fade animations play.
		DetailListLoadTask task = new DetailListLoadTask(
				activity,
				activity,
				activity.comments,
				(RefreshListView) activity.findViewById(R.id.comment_list),
				0,
				1);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
	}

}
