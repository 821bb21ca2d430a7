/*
 * Unfollows the profile's user by posting followuser, type and sessionid to sns/plus on a worker
 * thread. On the UI thread, a 000 reply shows the follow button again with the add-follow label
 * and clears activity.isFollowing. Any other String reply is shown as a toast, and null gives the
 * fixed error toast.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.HttpMethod;

import java.util.HashMap;

public class LoadMeiTieListTask extends AsyncTask<Void, Void, Object> {

	final CenterMyHomePageActivity activity;

	public LoadMeiTieListTask(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		return unfollowUser(params);
	}

	protected Object unfollowUser(Void... params) {
		HashMap<String, String> xxParams = new HashMap<String, String>();
		xxParams.put("followuser", activity.uid);
		xxParams.put("type", "8");
		xxParams.put("sessionid", AppState.currentUser.getSessionid());
		String jsonString = activity.serverApi.APIArrayList(xxParams, "sns/plus",
				HttpMethod.POST);
		return activity.serverApi.ParserDelAttention(jsonString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The 000 check comes before the plain String branch, so a success code is never shown to
		// the user as a toast.
		if (result instanceof String && "000".equals(result)) {
			String beautyDiaryList = (String) result;
			if ("000".equals(beautyDiaryList)) {
				activity.followButton.setVisibility(View.VISIBLE);
				activity.followProgressLayout.setVisibility(View.INVISIBLE);
				activity.isFollowing = false;
				activity.followButton.setText("添加关注");
			}
		} else if (result instanceof String) {
			String beautyDiaryList = (String) result;
			Toast.makeText(activity.context, beautyDiaryList, Toast.LENGTH_LONG)
					.show();
		} else if (result == null) {
			Toast.makeText(activity.context, "数据请求错误", Toast.LENGTH_LONG)
					.show();
		}
	}

}
