/*
 * Fetches a topic from topic/view by weibo_id and fills activity.replies and activity.topic in the
 * background. If a topic was parsed, onPostExecute renders the detail page on the UI thread. It
 * shows the content, binds the comment tab and send button, starts the comment list, sets up
 * profileHelper and fades in the article header.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.model.ArticleDetail;
import com.zenvinor.beauty.model.ProductInfo;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TopicDetailLoadTask extends AsyncTask<Void, Void, Void> {

	final MiDetailActivity activity;

	TopicDetailLoadTask(MiDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		HttpClient2 httpClient = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("weibo_id", activity.weiboId);

		String result = null;

		result = httpClient.new_get("topic/view", map);

		if (null != result) {
			try {

				JSONObject root = new JSONObject(result);

				NetHelper.NET(root);
				
				//惠
				if(root.has("tehui")){
					// tehui entries go first and extras after, which fixes the positions
					// DetailHuiItemClickListener reads; both keys are optional.
					activity.replies.addAll(JSON.parseArray(root.getString("tehui"),
							ProductInfo.class));
				}
				
				if(root.has("extras")){
					activity.replies.addAll(JSON.parseArray(root.getString("extras"),
							ProductInfo.class));
				}
				activity.topic = JSON.parseObject(root.getString("data"),
						ArticleDetail.class);
				if (activity.topic != null) {
					// The id sent in the request is copied onto the topic, so it is set whatever
					// the data object contains.
					activity.topic.setWeibo_id(activity.weiboId);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// A null topic (no response, bad JSON or a missing data key) leaves the page unrendered.
		if (activity.topic != null) {

			activity.showImages();
			activity.showThumb();
			activity.showTime();
			activity.showTitle();
			activity.showTags();
			activity.showDoctors();
			activity.showAuthor();

			activity.bindCommentTab();
			activity.bindSendButton();
			activity.showComments();
			
			activity.profileHelper.init(activity.findViewById(R.id.detail_info), activity.topic, new TopicDetailLoadCallback(this));
			activity.profileHelper.doIsZan();

			View articleView = activity.headView
					.findViewById(R.id.detail_article);
			Animation animation = new FadeInAnim().getAnim(articleView);
			articleView.startAnimation(animation);
		}
	}

}
