/*
 * Builds the topic list page: createView stores the thumbnail size and activity, inflates
 * com_topics, wires the list, then requests page 1. TopicLoadTask reads page and thumbSize from
 * this object and fills the shared topics list. TopicRefreshListener loads further pages near the
 * end of the list, and TopicItemClickListener opens a tapped topic.
 */
package com.zenvinor.beauty.fragment.topic;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.CommentAdapter2;
import com.zenvinor.beauty.diary.zan.BackTopHelper;
import com.zenvinor.beauty.model.PostItem;
import com.zenvinor.beauty.util.FooterFactory;
import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.RefreshPassListView;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment {

	
	int page = 1;
	float thumbSize;
	List<PostItem> topics = new ArrayList();
	Activity activity;
	View view;	

	public View createView(Activity activity, float thumbSize) {
		
		// Both fields are set before init and loadTopics, which read activity and, through the
		// load task, thumbSize.
		this.thumbSize = thumbSize;
		this.activity = activity;
		view = activity.getLayoutInflater().inflate(R.layout.com_topics, null);
		init();
		loadTopics();
		return view;
	}
	
	private void init() {
		setupListView();
	}
	
	private void loadTopics() {
		// Passes type 0 here, while the refresh listener passes 1.
		new TopicLoadTask(this, activity, topics, (RefreshListView)view.findViewById(R.id.lv_topics), 0).executeOnExecutor(TopicLoadTask.THREAD_POOL_EXECUTOR);
	}
	
	private void setupListView() {
		RefreshPassListView lvSubjects = (RefreshPassListView) view.findViewById(R.id.lv_topics);
		// Requires sv_filter in the host activity's layout, not in view.
		lvSubjects.setScrollView((ScrollView)activity.findViewById(R.id.sv_filter));
		lvSubjects.setFooter(activity.getLayoutInflater().inflate(R.layout.com_ms_footer, null), new FooterFactory());
		lvSubjects.setAdapter(new CommentAdapter2(activity, topics));
		lvSubjects.setOnDownRefreshListener(new TopicRefreshListener(this));
		lvSubjects.setOnItemClickListener(new TopicItemClickListener(this));
    	BackTopHelper.initBackTop(activity, view, lvSubjects, null);
	}
	
}
