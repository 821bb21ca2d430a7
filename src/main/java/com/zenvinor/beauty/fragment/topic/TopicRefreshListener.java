/*
 * Starts a type-1 TopicLoadTask on the shared topics list when the list nears its end, looking up
 * lv_topics in the fragment's view.
 */
package com.zenvinor.beauty.fragment.topic;

import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class TopicRefreshListener implements RefreshListener {
	final TopicFragment fragment;

	TopicRefreshListener(TopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean needUpdate(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For 10 items, 6 visible rows trigger a load (6 >= 6) while 5 do not.
		return visibleItemCount >= totalItemCount - 4;
	}
	
	@Override
	public void downRefresh() {
		new TopicLoadTask(
				fragment,
				fragment.activity, 
				fragment.topics, 
				(RefreshListView) fragment.view.findViewById(R.id.lv_topics), 
				1)
				.executeOnExecutor(TopicLoadTask.THREAD_POOL_EXECUTOR);
	}
}
