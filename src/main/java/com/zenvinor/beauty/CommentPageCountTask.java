/*
 * Asks comments/getPageCount for the topic's comment page count off the UI thread, then passes it
 * to the share helper as the pager's upper bound.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取评论页数
 * 
 */
class CommentPageCountTask extends AsyncTask<Void, Void, Void> {

	/** 评论页数 **/
	private String pageCount;
	
	final MiDetailActivity activity;
	
	CommentPageCountTask(MiDetailActivity activity){
		this.activity=activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		HttpClient2 httpCilent = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("contentid", activity.weiboId);

		String result = null;

		result = httpCilent.new_get("comments/getPageCount", map);

		if (result != null) {
			try {
				JSONObject five = new JSONObject(result);

				NetHelper.NET(five);

				// Stays null when the response is null or a key is missing, and onPostExecute
				// treats that as no count.
				pageCount = five.getJSONObject("data").getString("pageCount");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		if (pageCount != null && !"".equals(pageCount)) {
			// Integer.valueOf parses the string here, e.g. "7" gives a maximum of 7.
			activity.shareHelper.setMaxPage(Integer.valueOf(pageCount));
		}

	}

}
