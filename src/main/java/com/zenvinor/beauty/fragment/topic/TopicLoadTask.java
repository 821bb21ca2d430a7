/*
 * Fetches one page of topics as PostItem objects and updates the fragment after it arrives.
 * loadPage sends a fixed order of "2", the page, the thumbnail size and a 64-dip width to
 * topic/topicListWithOrder, then parses the response's "data" field directly. onDataLoadedWithType
 * advances fragment.page, and onDataLoaded fades out the progress panel and fades in the list.
 */
package com.zenvinor.beauty.fragment.topic;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.model.PostItem;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.DimensionHelper;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TopicLoadTask extends BaseListLoader<PostItem> {
	final TopicFragment fragment;

	public TopicLoadTask(TopicFragment fragment, Context context, List<PostItem> list, RefreshListView listView,
			int type) {
		super(context, list, listView, type);
		this.fragment = fragment;
	}

	@Override
	protected List<PostItem> loadPage(int type, String... params) {
		// Returned as null when no response arrives or the JSON cannot be parsed.
		List<PostItem> list = null;
		HttpClient2 client = new HttpClient2();

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("order", "2");
		parameters.put("page", fragment.page + "");
		// A thumbSize of 2.0 is sent as "2.0".
		parameters.put("thumbsize",fragment.thumbSize+"");
		
		DimensionHelper helper = new DimensionHelper(fragment.activity);
		// Converted through DimensionHelper from 64 dip; a result of 96 goes out as "96.0".
		float thumbWidth = helper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 64);
		parameters.put("width", thumbWidth + "");
		
		String result = client.new_get("topic/topicListWithOrder", parameters);
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				NetHelper.NET(json);
				list = JSON.parseArray(json.getString("data"), PostItem.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	protected void onDataLoadedWithType(List<PostItem> data, int refreshType) {
		// After page 1 arrives, page becomes 2 so the next scroll load asks for page 2.
		fragment.page++;
	}

	@Override
	protected void onDataLoaded(List<PostItem> data) {
		// The list fades in whether or not data came back; there is no empty-state view here.
		View ldProgress=fragment.view.findViewById(R.id.ll_progress);
		ldProgress.startAnimation(new FadeOutAnim().getAnim(ldProgress));
		View contentView=fragment.view.findViewById(R.id.lv_topics);
		contentView.startAnimation(new FadeInAnim().getAnim(contentView));
	}
}
