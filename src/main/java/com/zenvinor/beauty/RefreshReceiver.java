/*
 * On any broadcast it receives, shows the loading view, hides the list and reloads from page 1
 * with load type 0. DiaryListLoadTask later fades the list back in.
 */
package com.zenvinor.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class RefreshReceiver extends BroadcastReceiver {
	final PointActivity activity;

	RefreshReceiver(PointActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		activity.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.listview_main).setVisibility(View.GONE);

		new DiaryListLoadTask(activity, activity, activity.diaryList,
				activity.listView, 0).executeOnExecutor(DiaryListLoadTask.THREAD_POOL_EXECUTOR);

	}

}
