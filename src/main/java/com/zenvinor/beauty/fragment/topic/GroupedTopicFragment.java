/*
 * Builds a grouped topic list page: createView stores the activity and thumbnail size, inflates
 * the layout, wires the list, then requests page 1. GroupedTopicLoadTask reads thumbSize and page
 * from this object and fills topics. GroupedTopicRefreshListener loads further pages as the list
 * nears its end.
 */
package com.zenvinor.beauty.fragment.topic;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.WeiboListAdapter;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.ArticleBlock;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.RefreshPassListView;

import java.util.ArrayList;
import java.util.List;

public class GroupedTopicFragment {

	int page = 1;
	float thumbSize;
	List<ArticleBlock> topics = new ArrayList();
	Activity activity;
	View view;
	private BaseAdapter adapter;

	public View createView(Activity activity, float thumbSize) {
		// activity and thumbSize are set before init and loadTopics, because both of those calls,
		// and the load task, read them.
		this.activity = activity;
		this.thumbSize = thumbSize;
		view = activity.getLayoutInflater().inflate(R.layout.com_group_topic, null);
		init();
		loadTopics();
		return view;
	}

	private void init() {
		setupListView();
	}

	/**
	 * This first load passes type 0, while the refresh listener passes 1.
	 */
	private void loadTopics() {
		new GroupedTopicLoadTask(this, activity, topics,
				(RefreshListView) view.findViewById(R.id.lv_topics), 0)
				.executeOnExecutor(GroupedTopicLoadTask.THREAD_POOL_EXECUTOR);
	}

	private void setupListView() {
		RefreshPassListView lvSubjects = (RefreshPassListView) view
				.findViewById(R.id.lv_topics);
		// The host activity must contain sv_filter; the list is handed that scroll view.
		lvSubjects.setScrollView((ScrollView) activity
				.findViewById(R.id.sv_filter));
		adapter = new WeiboListAdapter(activity, topics);
		lvSubjects.setAdapter(adapter);
		lvSubjects.setFooter(
				activity.getLayoutInflater().inflate(R.layout.com_ms_footer,
						null), new FooterFactory());
		lvSubjects.setOnDownRefreshListener(new GroupedTopicRefreshListener(
				this));
		BackTopHelper.initBackTop(activity, view, lvSubjects, null);
	}

}
