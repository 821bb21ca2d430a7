/*
 * Fetches one note category's details by the activity's categoryId and fills the header from them.
 * The background step parses the reply's "data" object into activity.category. The UI step runs
 * the show methods and binds the go button only when category is set.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.model.ArticleInfo;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryDetailTask extends AsyncTask<Void, Void, Void> {
	final PointActivity activity;

	protected Void loadCategoryDetail(Void... params) {
		HttpClient2 client = new HttpClient2();
		Map<String, String> p = new HashMap<String, String>();
		p.put("ncid", activity.categoryId);
		String content = client.new_get("diary/getNoteCategoryDetail", p);
		// A null response or a JSONException leaves category untouched, so the UI step skips the
		// header if category was still null.
		if (null != content) {

			try {
				JSONObject j = new JSONObject(content);
				NetHelper.NET(j);
				activity.category = JSON.parseObject(j.getString("data"),
						ArticleInfo.class);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// Returns null because the result lives in activity.category, not in the task's return
		// value.
		return null;
	}

	protected void showDetail(Void result) {
		if (null != activity.category) {
			activity.showAlias();
			activity.showThumb();
			activity.showImage();
			activity.showTitle();
			activity.showDesc();
			activity.bindGoButton();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadCategoryDetail(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showDetail(result);
	}

	CategoryDetailTask(PointActivity activity) {
		super();
		this.activity = activity;
	}
}
