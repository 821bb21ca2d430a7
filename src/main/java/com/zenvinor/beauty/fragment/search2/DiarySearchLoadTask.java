/*
 * Fetches one page of diary search results and updates shared fragment state and animations.
 * loadPage sends the fragment's keyword and page to diary/getSearch and parses the response's
 * "data" field into ShareNote objects. onDataLoadedWithType advances fragment.page, and
 * onDataLoaded swaps the progress panel for either the grid or the empty view.
 */
package com.zenvinor.beauty.fragment.search2;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.ShareNote;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DiarySearchLoadTask extends BaseListLoader<ShareNote> {
	final DiarySearchFragment fragment;

	public DiarySearchLoadTask(DiarySearchFragment fragment, Context context, List<ShareNote> list, RefreshListView listView,
			int type) {
		super(context, list, listView, type);
		this.fragment = fragment;
	}

	@Override
	protected List<ShareNote> loadPage(int type, String... params) {
		// Stays null when no response arrives or the JSON cannot be parsed, so null is returned
		// rather than an empty list.
		List<ShareNote> list = null;
		HttpClient2 client = new HttpClient2();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("p", fragment.keyword);
		// Read at request time, so a page advanced by an earlier load is what gets sent; page 1
		// goes out as "1".
		parameters.put("page", fragment.page + "");
		String result = client.new_get("diary/getSearch", parameters);
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				NetHelper.NET(json);
				list = JSON.parseArray(json.getString("data"), ShareNote.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	protected void onDataLoadedWithType(List<ShareNote> data, int refreshType) {
		// After page 1 arrives, page becomes 2, so the next scroll load asks for page 2.
		fragment.page++;
	}
	
	@Override
	protected void onDataLoaded(List<ShareNote> data) {

		// Null and empty results are handled alike: et_progress fades in instead of the grid.
		if (data == null || data.size() == 0) {
			View etProgress=fragment.view.findViewById(R.id.et_progress);
			etProgress.startAnimation(new FadeInAnim().getAnim(etProgress));
		}else{
			View rgvNotes=fragment.view.findViewById(R.id.rgv_notes);
			rgvNotes.startAnimation(new FadeInAnim().getAnim(rgvNotes));
		}
		// ll_progress fades out in both cases.
		View ldProgress=fragment.view.findViewById(R.id.ll_progress);
		ldProgress.startAnimation(new FadeOutAnim().getAnim(ldProgress));
	}
}
