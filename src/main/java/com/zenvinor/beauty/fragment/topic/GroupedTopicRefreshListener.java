/*
 * Starts a type-1 GroupedTopicLoadTask when the list nears its end, looking up lv_topics in the
 * fragment's view each time.
 */
package com.zenvinor.beauty.fragment.topic;

import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class GroupedTopicRefreshListener implements RefreshListener {

	final GroupedTopicFragment fragment;

	GroupedTopicRefreshListener(GroupedTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With 25 items, 21 visible rows start a load (21 >= 21) and 20 do not.
		return visibleItemCount >= totalItemCount - 4;
	}

	@Override
	public void downRefresh() {
		new GroupedTopicLoadTask(fragment, fragment.activity, fragment.topics,
				(RefreshListView) fragment.view.findViewById(R.id.lv_topics), 1)
				.executeOnExecutor(GroupedTopicLoadTask.THREAD_POOL_EXECUTOR);
	}
}
