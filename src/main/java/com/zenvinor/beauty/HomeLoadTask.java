/*
 * Fetches the home body off the main thread and appends its diary cards to the activity's items
 * list, then builds the pager and its points on the main thread afterwards. The pager is set up
 * even when the request or parsing fails, using whatever items the list already held.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.CommunityPost;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the diary cards of the home body ("reality" in index/getHomeBody) into the Zhi pager,
 * then sets up the pager and its points.
 */
class HomeLoadTask extends AsyncTask<Void, Void, Void> {

	final ZhiActivity activity;

	HomeLoadTask(ZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> map = new HashMap<String, String>();
		// Signed-out users send no sessionid.
		if (AppState.currentUser != null) {
			map.put("sessionid", AppState.currentUser.getSessionid());
		}
		String result = new HttpClient2().new_get("index/getHomeBody", map);
		if (result != null) {
			try {
				// Only the "data" object is read. An answer without it throws JSONException, which
				// is printed, and nothing is added.
				JSONObject data = new JSONObject(result).getJSONObject("data");
				NetHelper.NET(data);
				if (data.has("reality")) {
					List<CommunityPost> posts = JSON.parseArray(
							data.getString("reality"), CommunityPost.class);
					activity.items.addAll(posts);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.setupPager();
		activity.setupPoints();
	}
}
