/*
 * Loads a page of the comment screen's list on a worker thread, then reports on the main thread.
 * The result object picks the branch: a list goes to onList, a String is shown as a message, null
 * shows a generic error, and any other type is ignored. Subclasses change only the request and the
 * onList hand-off.
 */
package com.zenvinor.beauty.fragment.message;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我评论的美人记: loads one page (sessionid, page) and hands a list on with adapter code 4.
 * WoCommentTopicTask loads the other list of the screen the same way.
 */
public class WoCommentDiaryTask extends AsyncTask<HashMap<String, String>, Void, Object> {

	final CenterMessageCommentActivity owner;

	public WoCommentDiaryTask(CenterMessageCommentActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// showLoading is set by whoever starts a fresh load. Only then is the loading state shown.
		if (owner.showLoading) {
			owner.stateLayout.showLoading();
		}
	}

	@Override
	protected Object doInBackground(HashMap<String, String>... params) {
		// Only the first parameter map is used. It carries the sessionid and page values.
		String jsonString = owner.api.APIMessageWoCommentDairyList(params[0]);
		return owner.api.ParserMessageWoCommentDairyList(jsonString);
	}

	/** Hands a loaded list to the screen. */
	void onList(Object result) {
		owner.HandlerWoCommentBeautyData(result, 4);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The flag is cleared here, so later page loads refresh without the loading screen.
		if (owner.showLoading) {
			owner.stateLayout.showView();
			owner.showLoading = false;
		}
		// Generic types are erased at run time, so any ArrayList passes this test whatever it
		// holds.
		if (result instanceof ArrayList<?>) {
			onList(result);
		} else if (result instanceof String) {
			Toast.makeText(owner.context, (String) result, Toast.LENGTH_LONG).show();
		} else if (result == null) {
			Toast.makeText(owner.context, "数据请求错误", Toast.LENGTH_LONG).show();
		}
	}

}
