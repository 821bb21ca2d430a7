/*
 * Fetches the current user's diary list in the background and feeds it into the activity's grid,
 * either as a fresh list or appended to the existing one. fetchDiaryList asks pageHelper for raw
 * data with the session id and parses it. onPostExecute reads the activity's hasMore flag to pick
 * a path. It then updates diaryList, diaryAdapter and isFirstLoad, which UiHelper uses together
 * with refreshGrid.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvinor.beauty.adapter.MeiRenGridAdapter;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.home.AppState;

import java.util.ArrayList;

public class LoadUserInfoTask extends AsyncTask<Void, Void, Object> {

	final CenterMyBeautyDiaryActivity activity;

	@Override
	protected Object doInBackground(Void... params) {
		Object result = fetchDiaryList(params);
		return result;
	}

	public LoadUserInfoTask(CenterMyBeautyDiaryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Object fetchDiaryList(Void... params) {
		String result = activity.pageHelper
				.APICenterMyBeautyDiaryList(AppState.currentUser.getSessionid());
		return activity.pageHelper.ParserCenterMyBeautyDiaryList(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof ArrayList) {
			// When hasMore is set, the result replaces the list and a new adapter is built.
			// Otherwise the page is appended and the existing adapter is notified.
			if (activity.hasMore) {
				activity.diaryList = (ArrayList) result;
				// A page of fewer than 10 items clears isFirstLoad. For example, 7 items gives
				// false, while 10 keeps it true.
				if (activity.diaryList.size() < 10) {
					activity.isFirstLoad = false;
				}
				activity.diaryAdapter = new MeiRenGridAdapter(
						activity.context, activity.diaryList, false);
				UiHelper.initAdapter(activity.isFirstLoad, activity.context,
						activity.diaryAdapter, activity.gridView,
						activity.refreshGrid);
			} else {
				ArrayList tempList = (ArrayList) result;
				activity.diaryList.addAll(tempList);
				// An empty appended page also clears isFirstLoad before the adapter is refreshed.
				if (tempList.size() == 0 || tempList == null
						|| "".equals(tempList)) {
					activity.isFirstLoad = false;
				}
				UiHelper.notifyDataChange(activity.isFirstLoad,
						activity.diaryAdapter, activity.refreshGrid);
			}
		} else if (result instanceof String) {
			String error = (String) result;
			Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
		} else if (result == null) {
			Toast.makeText(activity.context, "数据请求错误", Toast.LENGTH_LONG).show();
		}
	}
}
