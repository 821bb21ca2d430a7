/*
 * Loads the profile owner's diary categories. onPreExecute shows the progress bar, and the worker
 * thread posts uid, limit and page to diary/getMyNoteCategory. onPostExecute hides the bar, shows
 * meiRenGridView and stores a list result in activity.meiRenList before handlerMeiRenList runs.
 * String and null results become toasts.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zenvinor.beauty.base.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadHeaderTask extends AsyncTask<Void, Void, Object> {

	final CenterMyHomePageActivity activity;

	public LoadHeaderTask(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Void... params) {
		return loadMyNotes(params);
	}

	protected Object loadMyNotes(Void... params) {

		HashMap<String, String> xxParams = new HashMap<String, String>();

		// The limit defaults to 3 and stays 3 when pageType is null; viewing someone else's
		// profile asks for 4 items.
		String limit = "3";
		xxParams.put("uid", activity.uid);
		if (activity.pageType == ProfileViewType.MYSelf) {
			limit = "3";
		} else if (activity.pageType == ProfileViewType.NotMYSelf) {
			limit = "4";
		}
		xxParams.put("limit", limit);
		// Only the first page is ever requested.
		xxParams.put("page", "1");
		String jsonString = activity.serverApi.APIArrayList(xxParams,
				"diary/getMyNoteCategory", HttpMethod.POST);
		return activity.serverApi.ParserCenterMyBeautyDiaryList(jsonString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Both views change before the result is checked, so the grid is shown even when the
		// request failed.
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.meiRenGridView.setVisibility(View.VISIBLE);
		if (result instanceof ArrayList<?>) {
			ArrayList beautyDiaryList = (ArrayList) result;
			activity.meiRenList = beautyDiaryList;
			activity.handlerMeiRenList(beautyDiaryList);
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
