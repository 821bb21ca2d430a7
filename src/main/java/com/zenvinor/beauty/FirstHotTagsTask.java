/*
 * Fetches hot tags and default tags on a background thread. Hot tags are appended to the
 * activity's items and default tags to the static DefaultFocus.userList. Then, on the UI thread,
 * it builds the grid and fades the content layout in over the progress layout. A null response or
 * a missing "data" key adds nothing, but the grid is still set up.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.home.DefaultFocus;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.SelectableColor;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**加载热门标签的异步任务*/
class FirstHotTagsTask extends AsyncTask<Void, Void, Void> {
	public FirstHotTagsTask(FirstActivity activity) {
		super();
		this.activity = activity;
	}

	final FirstActivity activity;

	/** 加载热门标签 */
	@Override
	protected Void doInBackground(Void... params) {
		// 通过GET请求获取热门标签和默认标签
		String ret = new HttpClient2().new_get("items/getHotTags", null);

		JSONObject json = null;
		JSONObject obj = null;
		if (ret != null) {
			try {
				json = new JSONObject(ret);
				NetHelper.NET(json);
				// Without a "data" object nothing is added, and the grid is built from whatever
				// items already held.
				if (json.has("data")) {
					obj = json.getJSONObject("data");
					List<SelectableColor> temp = JSON
							.parseArray(obj.getString("hot_tags"),
									SelectableColor.class);//解析热门标签
					activity.items.addAll(temp);//把请求回来的数据存入items
					temp = JSON.parseArray(
							obj.getString("default_tags"), SelectableColor.class);
					// userList is static, so each run appends to what earlier runs left there
					// instead of replacing it.
					DefaultFocus.userList.addAll(temp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void unused) {
		// This runs only after the background work returns, so setupGrid sees any tags that were
		// loaded.
		activity.setupGrid();
		View v = activity.findViewById(R.id.layout_first);
		v.startAnimation(new FadeInAnim().getAnim(v));
		v = activity.findViewById(R.id.layout_progress);
		v.startAnimation(new FadeOutAnim().getAnim(v));
	}
}
