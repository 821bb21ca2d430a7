/*
 * Fetches one page for category 3 of CenterMessageCommentActivity off the UI thread and hands it
 * back. onPreExecute and onPostExecute run on the UI thread and share showLoading with the
 * activity. The full loading state shows only while that flag is set, and the first result clears
 * it. A list result goes to HandlerCommentWoBeautyData, a String is shown as a toast, and null
 * shows a generic request-error toast.
 */
package com.zenvinor.beauty.fragment.message;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 美人记评论
 */
public class DiaryCommentTask extends AsyncTask<HashMap<String, String>, Void, Object> {

	final CenterMessageCommentActivity owner;

    public DiaryCommentTask(CenterMessageCommentActivity centerMessageCommentActivity) {
		super();
		owner = centerMessageCommentActivity;
    }

	@Override
    protected void onPreExecute() {
		super.onPreExecute();
		if (owner.showLoading) {
			owner.stateLayout.showLoading();
		}
	}

	@Override
	protected Object doInBackground(HashMap<String, String>... params) {
        return requestData(params);
	}

	/**
	 * Only the first map is used. The raw JSON is passed straight to the matching parser, whose
	 * result type decides the branch in onPostExecute.
	 */
	protected Object requestData(HashMap<String, String>... httpParams) {
		HashMap<String, String> params = httpParams[0];
        String jsonString = owner.api.APIMessageCommentWoDiaryList(params);
        return owner.api.ParserMessageCommentWoDiaryList(jsonString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (owner.showLoading) {
			owner.stateLayout.showView();
			owner.showLoading = false;
		}
		// A result of any other type leads to no action.
		if (result instanceof ArrayList<?>) {

            owner.HandlerCommentWoBeautyData(result, 3);
		} else if (result instanceof String) {
			String message = (String) result;
            Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
		} else if (result == null) {
            Toast.makeText(owner.context, "数据请求错误", Toast.LENGTH_LONG).show();
		}
	}

}
