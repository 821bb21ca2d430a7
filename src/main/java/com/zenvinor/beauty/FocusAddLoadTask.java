/*
 * Loads all item categories for the current user's session on a background thread and appends them
 * to the activity's groups. Then it builds the list, fades its layout in and fades the progress
 * layout out.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.CategoryItem;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FocusAddLoadTask extends AsyncTask<Void, Void, Void> {
	public FocusAddLoadTask(FocusAddActivity activity) {
		super();
		this.activity = activity;
	}

	final FocusAddActivity activity;

	@Override
	protected Void doInBackground(Void... params) {
		HttpClient2 client = new HttpClient2();
		String ret;
		Map<String, String> data = new HashMap<String, String>();
		// AppState.currentUser must be set before execute, or this line throws before any request
		// is sent.
		data.put("sessionid", AppState.currentUser.getSessionid());
		ret = client.new_get("items/allItems", data);
		JSONObject json;
		if (ret != null) {
			try {
				json = new JSONObject(ret);
				NetHelper.NET(json);
				// Categories are appended, so running the task twice leaves duplicates in groups.
				// A JSON error leaves groups unchanged.
				activity.groups.addAll(JSON.parseArray(json.getString("data"), CategoryItem.class));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void unused) {
		// setupList runs whether or not loading succeeded, so an empty groups still produces a
		// list.
		activity.setupList();
		View v = activity.findViewById(2131427366);
		v.startAnimation(new FadeInAnim().getAnim(v));
		v = activity.findViewById(R.id.layout_progress);
		v.startAnimation(new FadeOutAnim().getAnim(v));
	}
}
