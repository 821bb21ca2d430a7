/*
 * Pages the topic's post list by cursor: loadPage passes an empty string for the first page and
 * otherwise the weibo id of the last loaded post to the activity's fetchTopicList. After each load
 * it reports a finished part to the activity and fades in the list view.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.view.View;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.model.TopicPost;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.List;

class TopicListLoader extends BaseListLoader<TopicPost> {
	final MiTopicActivity activity;
	
	public TopicListLoader(MiTopicActivity activity, Context initContext, List initItems, RefreshListView initListView, int initRefreshType) {
		super(initContext, initItems, initListView, initRefreshType);
		this.activity=activity;		
	}

	@Override
	protected List<TopicPost> loadPage(int refreshType, String... inputs) {
		// The cursor is read from the shared topicList, so it moves forward only as loaded posts
		// are added to that list.
		return activity.topicList.size()==0?activity.fetchTopicList("")
				:activity.fetchTopicList(activity.topicList.get(activity.topicList.size()-1).getWeibo_id());
	}

	@Override
	protected void onDataLoadedWithType(List<TopicPost> newItems,
			int refreshType) {

	}

	@Override
	protected void onDataLoaded(List<TopicPost> newItems) {
		activity.onPartLoaded();
		View refreshView = activity.findViewById(R.id.xlist_view);
		refreshView.startAnimation(new FadeInAnim().getAnim(refreshView));

	}

}
