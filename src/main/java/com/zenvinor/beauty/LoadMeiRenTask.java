/*
 * Asks sns/getstate whether the current user follows activity.uid. Once the answer arrives, it
 * sets the follow button's text and visibility and activity.isFollowing to match. The request
 * carries the same followuser, type and sessionid fields as the follow and unfollow tasks, and
 * ParserWhetherAttention turns the reply into the state String.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.HttpMethod;

import java.util.HashMap;

public class LoadMeiRenTask extends AsyncTask<Void, Void, Object> {

	final CenterMyHomePageActivity activity;

	public LoadMeiRenTask(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		return loadAttentionState(params);
	}

	protected Object loadAttentionState(Void... params) {
		HashMap<String, String> xxParams = new HashMap<String, String>();
		xxParams.put("followuser", activity.uid);
		xxParams.put("type", "8");
		// AppState.currentUser must be set before this runs, since its session id is read on the
		// worker thread.
		xxParams.put("sessionid", AppState.currentUser.getSessionid());
		String jsonString = activity.serverApi.APIArrayList(xxParams, "sns/getstate",
				HttpMethod.POST);
		return activity.serverApi.ParserWhetherAttention(jsonString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof String) {
			String beautyDiaryList = (String) result;
			// "0" means not following, and any other string counts as following. Either way the
			// button is shown and the progress tick hidden.
			if ("0".equals(beautyDiaryList)) {

				activity.followButton.setVisibility(View.VISIBLE);
				activity.followButton.setText("添加关注");
				activity.isFollowing = false;
				activity.followProgressLayout.setVisibility(View.INVISIBLE);
			} else {
				activity.followButton.setVisibility(View.VISIBLE);
				activity.followButton.setText("取消关注");
				activity.isFollowing = true;
				activity.followProgressLayout.setVisibility(View.INVISIBLE);
			}
		} else if (result == null) {
			Toast.makeText(activity.context, "数据请求错误", Toast.LENGTH_LONG)
					.show();
		}
	}

}
