/*
 * Fetches one page of FollowUser records for the activity's nid from diary/getFromUserZan and
 * feeds it into zanList through BaseListLoader. loadPage builds the request from the activity's
 * shared page counter. handleResult clears the old rows when loadType is 0, onDataLoadedWithType
 * advances the counter, and onDataLoaded fades out the zan_loading view.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.FollowUser;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.nav.BaseListLoader;
import com.zenvinor.beauty.widget.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DailyZanLoadTask extends BaseListLoader<FollowUser> {

	final MiDailyZanActivity activity;

	public DailyZanLoadTask(MiDailyZanActivity activity, Context context,
			List<FollowUser> list, RefreshListView listView, int refreshMode) {
		super(context, list, listView, refreshMode);
		this.activity = activity;
	}

	@Override
	protected void handleResult(List<FollowUser> datas) {
		// Mode 0 is the full reload sent by the refresh receiver, so the old rows are dropped,
		// here on the UI thread that shows them.
		if (loadType == 0)
			activity.zanList.clear();
		super.handleResult(datas);
	}

	@Override
	protected List<FollowUser> loadPage(int refreshMode, String... args) {

		HttpClient2 httpCilent = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("nid", activity.nid);
		// The shared counter is read as it stands: the refresh receiver sets it to 1 first, while
		// pull-up loads use whatever the last load left.
		map.put("page", activity.page + "");
		map.put("limit", "15");

		// sessionid is added only when a user is signed in.
		if (AppState.currentUser != null)
			map.put("sessionid", AppState.currentUser.getSessionid());

		String result = null;
		result = httpCilent.new_get("diary/getFromUserZan", map);

		if (result != null) {
			try {

				JSONObject five = new JSONObject(result);

				NetHelper.NET(five);

				List<FollowUser> upList = JSON.parseArray(five.getString("data"),
						FollowUser.class);

				return upList;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Null when there is no response or the JSON cannot be parsed.
		return null;
	}

	@Override
	protected void onDataLoadedWithType(List<FollowUser> datas,
			final int refreshMode) {
		// Incremented after every load, e.g. 1 becomes 2, so the next pull asks for the following
		// page.
		activity.page++;
	}

	@Override
	protected void onDataLoaded(List<FollowUser> datas) {

		final View loading = activity.findViewById(R.id.zan_loading);

		Animation animation = new FadeOutAnim().getAnim(loading);
		loading.startAnimation(animation);
	}

	
	
}
