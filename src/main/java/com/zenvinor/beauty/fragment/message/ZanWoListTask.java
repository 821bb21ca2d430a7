/*
 * Loads a page of the praise screen's list on a worker thread. On the main thread it sends a list
 * to onList, shows a String result as a message, shows a generic error for null, and ignores any
 * other type.
 */
package com.zenvinor.beauty.fragment.message;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 赞我的 (diary/getZanMyList): loads one page (sessionid, page) and hands a list on with adapter code 1.
 * WoZanListTask loads the other list of the screen the same way.
 */
public class ZanWoListTask extends AsyncTask<HashMap<String, String>, Void, Object> {

	final CenterMessageZanActivity owner;

	public ZanWoListTask(CenterMessageZanActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only a load flagged as fresh shows the loading state. Load-more calls skip it.
		if (owner.showLoading) {
			owner.stateLayout.showLoading();
		}
	}

	@Override
	protected Object doInBackground(HashMap<String, String>... params) {
		String jsonString = owner.api.APIMessageZanWoList(params[0]);
		return owner.api.ParserMessageZanWoList(jsonString);
	}

	/** Hands a loaded list to the screen. */
	void onList(Object result) {
		owner.handlerUIPTRData(result, 1);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (owner.showLoading) {
			owner.stateLayout.showView();
			// Clearing the flag here means only the first result after a switch restores the view.
			owner.showLoading = false;
		}
		if (result instanceof ArrayList<?>) {
			onList(result);
		} else if (result instanceof String) {
			Toast.makeText(owner.context, (String) result, Toast.LENGTH_LONG).show();
		} else if (result == null) {
			Toast.makeText(owner.context, "数据请求错误", Toast.LENGTH_LONG).show();
		}
	}

}
