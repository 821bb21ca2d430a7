package com.zenvinor.beauty.fragment.message;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我评论的帖子: loads one page (sessionid, page) and hands a list on with adapter code 2.
 */
public class WoCommentTopicTask extends AsyncTask<HashMap<String, String>, Void, Object> {

	final CenterMessageCommentActivity owner;

	public WoCommentTopicTask(CenterMessageCommentActivity owner) {
		super();
		this.owner = owner;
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
		String jsonString = owner.api.APIMessageWoCommentTopicList(params[0]);
		return owner.api.ParserMessageWoCommentTopicList(jsonString);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (owner.showLoading) {
			owner.stateLayout.showView();
			owner.showLoading = false;
		}
		if (result instanceof ArrayList<?>) {
			owner.handlerWoCommentUIPTRData(result, 2);
		} else if (result instanceof String) {
			Toast.makeText(owner.context, (String) result, Toast.LENGTH_LONG).show();
		} else if (result == null) {
			Toast.makeText(owner.context, "数据请求错误", Toast.LENGTH_LONG).show();
		}
	}

}
