/*
 * Deletes one post on the server and reports failure to the user. getData posts the post's
 * weibo_id and the session id to topic/del and returns the delState string. It returns null when
 * there is no response or the JSON cannot be read. processData then shows a failure toast for any
 * string other than 000, and a null result shows nothing.
 */
package com.zenvinor.beauty.adapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvinor.beauty.base.DataCallback;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

class DeleteTopicTask implements DataCallback<Object> {
    private String deleteState;
    final MeiTieListAdapter owner;

	/**
	 * Index into owner.posts, read when getData runs, so it must still point at the same post by
	 * then.
	 */
	private final int position;

	DeleteTopicTask(MeiTieListAdapter owner, int position) {
        this.owner = owner;
		this.position = position;
	}

    @Override
	public Object getData() {
		HttpClient2 httpclient = new HttpClient2();
		HashMap<String, String> Params = new HashMap<String, String>();
		Params.put("weibo_id", owner.posts.get(position).getWeibo_id());
		Params.put("sessionid", AppState.currentUser.getSessionid());
		String delresult = httpclient.new_post("topic/del",Params);
		System.out.println("delresult" + delresult);
		if (delresult == null) {
			return null;
		}
		try {
		    JSONObject status = new JSONObject(delresult);
		    deleteState = status.getString("delState");
		     } catch (JSONException e) {
		     e.printStackTrace();
		     return null;
		     }
		return deleteState;
	}

    @Override
	public void processData(Object paramObject) {
		if (paramObject instanceof String)
			if (!"000".equals((String)paramObject)) {
				ToastUtils.showCustomeToast(owner.activity, "删除失败,请重试...");
			}
	}
}
