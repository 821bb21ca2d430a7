/*
 * Fetches the profile header data on a worker thread and passes a UserProfile2 result to
 * handlerUserInfoUIChange on the UI thread; String and null results become toasts. The uid is
 * written into the activity's shared params map and the whole map is posted, so any other entries
 * already in activity.params are sent too.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.model.UserProfile2;

public class LoadUserInfoAsyncTask extends AsyncTask<Void, Void, Object> {

	final CenterMyHomePageActivity activity;

	public LoadUserInfoAsyncTask(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		return loadUserInfo(params);
	}

	protected Object loadUserInfo(Void... params) {
		// The own profile uses the logged-in uid and someone else's uses ncid; the last branch
		// runs only when pageType is null, as the enum has just two constants.
		if (activity.pageType == ProfileViewType.MYSelf) {
			activity.params.put("uid", AppState.currentUser.getUid());
		} else if (activity.pageType == ProfileViewType.NotMYSelf) {
			activity.params.put("uid", activity.ncid);
		} else {
			if (activity.ncid == AppState.currentUser.getUid()) {
				activity.params.put("uid", AppState.currentUser.getUid());
			} else {
				activity.params.put("uid", activity.ncid);
			}
		}

		String jsonString = activity.serverApi.APIArrayList(activity.params,
				"diary/getMyNoteCategoryUserInfo", HttpMethod.POST);
		return activity.serverApi.ParserBeanList(jsonString,
				UserProfile2.class);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof UserProfile2) {
			UserProfile2 beautyDiaryList = (UserProfile2) result;
			activity.handlerUserInfoUIChange(beautyDiaryList);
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
