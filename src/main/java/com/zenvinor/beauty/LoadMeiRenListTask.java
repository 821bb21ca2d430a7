/*
 * Follows the profile's user. The worker thread posts followuser, type and the current session id
 * to sns/add and reads updateState from the JSON reply. onPostExecute switches the follow button
 * to the following state when that value is 000.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadMeiRenListTask extends AsyncTask<Void, Void, Object> {

	final CenterMyHomePageActivity activity;
	private String state;
	private String updateState;

	public LoadMeiRenListTask(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		return followUser(params);
	}

	protected Object followUser(Void... params) {

		HashMap<String, String> xxParams = new HashMap<String, String>();
		xxParams.put("followuser", activity.uid);
		xxParams.put("type", "8");
		xxParams.put("sessionid", AppState.currentUser.getSessionid());
		String jsonString = activity.serverApi.APIArrayList(xxParams, "sns/add",
				HttpMethod.POST);
		try {
			// The reply is parsed here rather than by serverApi; a parse failure returns null,
			// which shows the follow-failed toast.
			JSONObject jsonObject = new JSONObject(jsonString);

			if (jsonObject.has("state")) {
				state = jsonObject.getString("state");
			}
			if (jsonObject.has("updateState")) {
				updateState = jsonObject.getString("updateState");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		// state is read but not returned; if the reply lacks updateState, the field is still null
		// and the failure toast shows.
		return updateState;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof String) {
			String beautyDiaryList = (String) result;
			// Any other updateState string leaves the button, the progress layout and isFollowing
			// unchanged.
			if ("000".equals(beautyDiaryList)) {
				ToastUtils.showCustomeToast(activity.context, "关注成功");
				activity.followButton.setVisibility(View.VISIBLE);
				activity.followProgressLayout.setVisibility(View.INVISIBLE);
				activity.isFollowing = true;
				activity.followButton.setText("取消关注");
			}
		} else if (result == null) {
			ToastUtils.showCustomeToast(activity.context, "关注失败");
		}
	}

}
