/*
 * Fetches one banner's title, content and optional link from the index/info endpoint on a
 * background thread, then on the main thread hands the link and content to the activity's
 * loadWebContent. The two steps share data through the title, content and url fields rather than
 * the task result, which fetchBanner always returns as null.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BannerLoadTask extends AsyncTask{
	final BannerActivity activity;
	private String id;
	private String title;
	private String content;
	private String url;
	
	public BannerLoadTask(BannerActivity activity,String id) {
		this.activity=activity;
		this.id=id;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchBanner();
	}

	@Override
	protected void onPostExecute(Object result) {
		showBanner((Void)result);
	}
	
	protected Void fetchBanner(Void... inputs){
		HttpClient2 net = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		String data = net.new_get("index/info", params);		
		if (null != data) {
			try {
				JSONObject json = new JSONObject(data);
				JSONObject dataContent = json.getJSONObject("data");
				title = dataContent.getString("title");
				content = dataContent.getString("content");
				// url stays null when the response has no url key, and loadWebContent then
				// receives a null link.
				if (dataContent.has("url")) {
					url = dataContent.getString("url");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null; 
	}
	
	protected void showBanner(Void input){
		// title doubles as the success flag: it stays null when the request returned nothing or
		// parsing failed before it, and then nothing is shown.
		if (null != title) {
			activity.loadWebContent(url, content);

		}
	}

}
