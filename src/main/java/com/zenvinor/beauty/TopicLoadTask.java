/*
 * Fetches a topic's item info from items/getItemInfo by activity.topicName with page 1 and parses
 * it into activity.topic. On the main thread the header sections are filled only when topic was
 * set; the finished part is reported and the main layout fades in either way.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.ProductDetail;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TopicLoadTask extends AsyncTask{
	final MiTopicActivity activity;
	
	TopicLoadTask(MiTopicActivity activity) {
		this.activity=activity;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchItemInfo((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showItemInfo((Void) result);
	}
	
	protected Void fetchItemInfo(String ... inputs){
		HttpClient2 net = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", activity.topicName);
		params.put("page", "1");
		NetHelper.NET_MAP(params);
		String content = net.new_get("items/getItemInfo", params);
		if (content != null) {
			try {
				JSONObject json = new JSONObject(content);
				NetHelper.NET(json);
				activity.topic = JSON.parseObject(
						json.getString("data"), ProductDetail.class);


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	protected void showItemInfo(Void input){

		if (activity.topic != null) {
			
			activity.showHeaderImage();
			activity.showTopicName();
			activity.showDescription();
			activity.showSatisfaction();
			activity.showAttention();
			activity.showSafety();
			activity.showBackground();
			activity.showPrice();
		}
		// Called on success and failure alike; TopicListLoader calls it too after its own load.
		activity.onPartLoaded();
		View mainView = activity.findViewById(R.id.mainPageLayout);
		mainView.startAnimation(new FadeInAnim().getAnim(mainView));
	}

}
