/*
 * Asks the server whether the current session is banned and reacts to the answer. getData sends a
 * GET to "user/banned" with type "1" and the session id, and keeps the returned state and any
 * notice text in fields. processData then reads a String state. For "000" it opens a one-button
 * dialog whose callback is a NeverNoticeCallback bound to the listener. Any other state shows the
 * stored notice as a toast.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class BannedNoticeTask implements DataCallback<Object> {

	private final NoticeSettingListener listener;
	private final Activity activity;
	private String notice;
	private String state;

	BannedNoticeTask(Activity activity, NoticeSettingListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public Object getData() {
		Object mResult;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		// Needs AppState.currentUser to be non-null, since its session id is read directly.
		params.put("sessionid", AppState.currentUser.getSessionid());
		HttpClient2 httpClient = new HttpClient2();
		String result = httpClient.new_get("user/banned", params);
		if (result == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(result);
			state = json.getString("state");
			if (!"000".equals(state) && json.has("notice")) {
				notice = json.getString("notice");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			mResult = null;
			return mResult;
		}
		return state;
	}

	@Override
	public void processData(Object mResult) {
		if (mResult instanceof String) {
			String result = (String) mResult;
			if ("000".equals(result)) {
				UiHelper.getCustomEffectDialogOneButton(activity, "提示",
						"以后不再提醒成功", true, new NeverNoticeCallback(
								BannedNoticeTask.this, listener));
			} else {
				ToastUtils.showCustomeToast(activity, notice);
			}
		}

	}
}
