/*
 * Fetches one page of topics whose response nests blocks in grouped arrays, then flattens them
 * into the single list the fragment shows. loadPage sends a fixed order, the page, the thumbnail
 * size and a 64-dip width to topic/topicListWithOrder, then runs parseGroups and flattenGroups on
 * the "data" array. flattenGroups clears newtime on every block but the first of each group.
 * onDataLoadedWithType advances the page, and onDataLoaded swaps the progress panel for the list.
 */
package com.zenvinor.beauty.fragment.topic;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.ArticleBlock;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.DimensionHelper;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupedTopicLoadTask extends BaseListLoader<ArticleBlock> {

	final GroupedTopicFragment fragment;

	public GroupedTopicLoadTask(GroupedTopicFragment fragment, Context context,
			List<ArticleBlock> list, RefreshListView listView, int type) {
		super(context, list, listView, type);
		this.fragment = fragment;
	}

	@Override
	protected List<ArticleBlock> loadPage(int type, String... params) {
		// Stays null if no response arrives or the JSON fails to parse, including when "data" is
		// not an array of arrays.
		List<ArticleBlock> list = null;
		HttpClient2 client = new HttpClient2();

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("order", "3");
		parameters.put("page", fragment.page + "");
		// Float concatenation gives text such as "1.5" for a thumbSize of 1.5.
		parameters.put("thumbsize", fragment.thumbSize + "");

		DimensionHelper helper = new DimensionHelper(fragment.activity);
		// 64 dip converted by DimensionHelper; a result of 128 is sent as "128.0".
		float thumbWidth = helper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 64);
		parameters.put("width", thumbWidth + "");

		String result = client.new_get("topic/topicListWithOrder", parameters);
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				NetHelper.NET(json);
				
				list=flattenGroups(parseGroups(json.getJSONArray("data")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Parses each entry of the "data" array as one group of blocks.
	 */
	private List<List<ArticleBlock>> parseGroups(JSONArray json) throws JSONException {
		List<List<ArticleBlock>> list2D=new ArrayList<List<ArticleBlock>>();
		// A group that is not itself a JSON array makes getJSONArray throw, which abandons the
		// whole page.
		for (int i = 0; i < json.length(); i++) {
			list2D.add(JSON.parseArray(json.getJSONArray(i).toString(),
					ArticleBlock.class));
		}
		return list2D;
	}

	// Only the first block of each group keeps its newtime.
	private List<ArticleBlock> flattenGroups(List<List<ArticleBlock>> list2D) {
		List<ArticleBlock> flat = new ArrayList<ArticleBlock>();
		// Example: groups [a,b,c] and [d] become [a,b,c,d]; newtime is cleared on b and c, while a
		// and d go through copyNewtime.
		for (List<ArticleBlock> list : list2D) {
			
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					// The first block keeps its own newtime unless copyNewtime replaces it.
					copyNewtime(list.get(0));
				} else {
					list.get(i).setNewtime(null);
				}
			}
			flat.addAll(list);
		}
		return flat;
	}
	
	/**
	 * Only blocks with type_pic "2" or "3" and a non-empty split list take the newtime of their
	 * first split entry; other blocks are left unchanged.
	 */
	private void copyNewtime(ArticleBlock item) {
		if (("2".equals(item.getType_pic()) || "3".equals(item.getType_pic()))
				&& item.getSplit() != null && item.getSplit().size() != 0) {
			item.setNewtime(item.getSplit().get(0).getNewtime());
		}
	}

	@Override
	protected void onDataLoadedWithType(List<ArticleBlock> data, int refreshType) {
		// After page 1 loads, page becomes 2 for the next scroll load.
		fragment.page++;
	}

	@Override
	protected void onDataLoaded(List<ArticleBlock> data) {
		// There is no empty-state branch here: the list fades in even when data is null or empty.
		View ldProgress = fragment.view.findViewById(R.id.ll_progress);
		ldProgress.startAnimation(new FadeOutAnim().getAnim(ldProgress));
		View contentView = fragment.view.findViewById(R.id.lv_topics);
		contentView.startAnimation(new FadeInAnim().getAnim(contentView));
	}
}
