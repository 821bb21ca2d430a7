/*
 * Loads more topic posts near the end of the list: needUpdate fires when at most four rows are off
 * screen, and downRefresh runs a type 1 TopicListLoader that continues from the last loaded post.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.refresh.RefreshListener;

class TopicRefreshListener implements RefreshListener {
	final MiTopicActivity activity;
	
	TopicRefreshListener(MiTopicActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		return visibleItemCount >= totalItemCount - 4;
	}

	@Override
	public void downRefresh() {
		new TopicListLoader(activity, activity, activity.topicList, activity.listView, 1)
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]); 

	}

}
