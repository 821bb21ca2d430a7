/*
 * Toggles whether the current user follows a post's author. onPreExecute swaps the follow label
 * for a progress bar. The background step posts to sns/plus when the post is marked as followed
 * and to sns/add otherwise. onPostExecute flips the post's follow flag only when the response
 * state is "000", then restores the label and refreshes the adapter. The state field carries the
 * response from the background thread to the UI thread.
 */
package com.zenvinor.beauty.adapter;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.model.ProjectPost;
import com.zenvinor.beauty.net.NetHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FollowTask extends AsyncTask<Void, Void, Void> {
	private View view;
	private ProjectPost item;
	private String state;
	final PostListAdapter adapter;

	public FollowTask(PostListAdapter this$0, View view, ProjectPost item) {
		adapter = this$0;
		this.view = view;
		this.item = item;
	}

	@Override
	protected void onPreExecute() {
		view.findViewById(R.id.tv_follow).setVisibility(View.GONE);
		view.findViewById(R.id.pb_follow).setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return sendFollowRequest(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		updateFollowState(result);
	}

	protected Void sendFollowRequest(Void... voids) {
		HttpClient2 httpClient2 = new HttpClient2();
		Map<String, String> params = new HashMap<String, String>();
		params.put("followuser", item.getUid());
		params.put("type", "8");
		params.put("sessionid", AppState.currentUser.getSessionid());
		String respStr;
		// the endpoint depends on whether the user is already followed
		if ("1".equals(item.getFollow())) {
			respStr = httpClient2.new_post("sns/plus", params);
		} else {
			respStr = httpClient2.new_post("sns/add", params);
		}
		JSONObject json;
		// A null response or unparsable JSON leaves state null. The flag is then not flipped, but
		// the progress bar is still hidden.
		if (respStr != null) {
			try {
				json = new JSONObject(respStr);
				NetHelper.NET(json);
				state = json.getString("state");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected void updateFollowState(Void result) {
		if ("000".equals(state)) {
			if ("1".equals(item.getFollow())) {
				item.setFollow("0");
			} else {
				item.setFollow("1");
			}
		}
		view.findViewById(R.id.tv_follow).setVisibility(View.VISIBLE);
		view.findViewById(R.id.pb_follow).setVisibility(View.GONE);
		// Refreshing the adapter redraws the row using the updated follow flag.
		adapter.notifyDataSetChanged();
	}
}
