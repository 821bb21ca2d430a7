/*
 * Posts a new topic as an upload off the main thread and reports the outcome on it. doInBackground
 * builds the form from the activity's tagName and photoList and returns the answer's state.
 * onPostExecute closes the composer only for "000" and shows a failure toast otherwise, including
 * on null.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.FileContent;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the new topic: its tag, then each picked photo as attachPic<i> with its caption as
 * content<i>, in list order. "000" closes the composer.
 */
class PublishTopicTask extends AsyncTask<Void, Void, String> {

	final NewTopicActivity activity;

	PublishTopicTask(NewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Needs a signed-in user: currentUser must not be null when the task runs.
		map.put("sessionid", AppState.currentUser.getSessionid());
		map.put("tags", activity.tagName);
		// With three photos, count is "3" and the keys run attachPic0 to attachPic2 and content0
		// to content2.
		map.put("count", String.valueOf(activity.photoList.size()));
		for (int i = 0; i < activity.photoList.size(); i++) {
			FileContent photo = activity.photoList.get(i);
			map.put("attachPic" + i, new File(photo.getFilePath()));
			// A photo without a caption still sends its content key, as an empty string, so every
			// index has both keys.
			map.put("content" + i, photo.getContent() == null ? "" : photo.getContent());
		}
		String result = new HttpClient2().new_upload("topic/add", map);
		if (result == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(result);
			NetHelper.NET(json);
			return json.getString("state");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String state) {
		if ("000".equals(state)) {
			ToastUtils.showCustomeToast(activity, "发布成功");
			activity.finish();
		} else {
			ToastUtils.showCustomeToast(activity, "发布失败");
		}
	}
}
