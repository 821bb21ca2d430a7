/*
 * Loads up to three posts for activity.uid on a worker thread. On the UI thread, it stores a list
 * result in activity.meiTieList, where MeiTieItemClickListener reads it, before passing it to
 * handlerMeiTieList.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public class LoadMeiTieTask extends AsyncTask<Void, Void, Object> {

	final CenterMyHomePageActivity activity;

	public LoadMeiTieTask(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		return loadMeiTieList(params);
	}

	protected Object loadMeiTieList(Void... params) {
		String jsonString = activity.serverApi
				.APICenterMyBeautyMeiTieListWithUIDLimit(activity.uid, "3");
		return activity.serverApi.ParserCenterMyBeautyMeiTieList(jsonString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The progress bar is hidden and meiRenGridView shown before the result is checked, so
		// both change even on failure; this task itself never shows the bar.
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.meiRenGridView.setVisibility(View.VISIBLE);
		if (result instanceof ArrayList<?>) {
			ArrayList jsonString = (ArrayList) result;
			activity.meiTieList = jsonString;
			activity.handlerMeiTieList(jsonString);
		} else if (result instanceof String) {
			String jsonString = (String) result;
			Toast.makeText(activity.context, jsonString, Toast.LENGTH_LONG)
					.show();
		} else if (result == null) {
			Toast.makeText(activity.context, "数据请求错误", Toast.LENGTH_LONG)
					.show();
		}
	}

}
