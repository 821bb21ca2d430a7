/*
 * Fetches the followed list for activity.uid on a worker thread and hands the parsed result back
 * on the UI thread. A list is stored in activity.guanZhuList, where GuanZhuItemClickListener reads
 * it, before handlerGuanZhuList renders it. A String result is shown as a toast, and null shows a
 * fixed error toast.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

public class LoadGuanZhuTask extends AsyncTask<Void, Void, Object> {

	final CenterMyHomePageActivity activity;

	public LoadGuanZhuTask(CenterMyHomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		return loadGuanZhuList(params);
	}

	protected Object loadGuanZhuList(Void... params) {
		String jsonString = activity.serverApi
				.APICenterMyBeautyGuanZhuListWithUID(activity.uid);
		return activity.serverApi.ParserCenterMyBeautyGuanZhuList(jsonString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Result types other than a list, a String or null are ignored.
		if (result instanceof ArrayList<?>) {
			ArrayList jsonString = (ArrayList) result;
			activity.guanZhuList = jsonString;
			activity.handlerGuanZhuList(jsonString);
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
