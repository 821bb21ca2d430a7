/*
 * Fetches one page for category 1 of CenterMessageCommentActivity off the UI thread and hands it
 * back. It follows the same flow as DiaryCommentTask, but uses the topic request and parser. A
 * list result goes to handlerCommentWoUIPTRData with adapter type 1, a String is shown as a toast,
 * and null shows a generic request-error toast.
 */
package com.zenvinor.beauty.fragment.message;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论我的
 */
public class TopicCommentTask extends AsyncTask<HashMap<String, String>, Void, Object> {

	final CenterMessageCommentActivity owner;

    public TopicCommentTask(CenterMessageCommentActivity centerMessageCommentActivity) {
		super();
		owner = centerMessageCommentActivity;
    }

	@Override
    protected void onPreExecute() {
		super.onPreExecute();
		// onPreExecute runs inside execute on the UI thread, so it sees the flag as the caller
		// left it just before loadPage.
		if (owner.showLoading) {
			owner.stateLayout.showLoading();
		}
	}

	@Override
	protected Object doInBackground(HashMap<String, String>... params) {
        return requestData(params);
	}

	protected Object requestData(HashMap<String, String>... httpParams) {
		HashMap<String, String> params = httpParams[0];
        String jsonString = owner.api.APIMessageCommentWoTopicList(params);
        // Writes the raw response to standard output before it is parsed.
        System.out.println("jsonString" + jsonString);
        return owner.api.ParserMessageCommentWoTopicList(jsonString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Cleared after the first result, so pull-up loads run without the full loading state
		// until the menu sets the flag again.
		if (owner.showLoading) {
			owner.stateLayout.showView();
			owner.showLoading = false;
		}
		// A result of any other type leads to no action.
		if (result instanceof ArrayList<?>) {

            owner.handlerCommentWoUIPTRData(result, 1);
		} else if (result instanceof String) {
			String message = (String) result;
            Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
		} else if (result == null) {
            Toast.makeText(owner.context, "数据请求错误", Toast.LENGTH_LONG).show();
		}
	}

}
