/*
 * Sends a "user/banned" request for the current session and tells the user the outcome. getData
 * runs the request and returns the reply's state string, or null when there is no response or the
 * JSON is bad. processData receives that value: "000" brings up a one-button dialog whose OK goes
 * to BannedOkCallback, and any other state toasts the stored notice.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.DataCallback;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BannedStateLoader implements DataCallback<Object> {
	final LoginBindPhoneActivity activity;
	private String state;
	private String notice;

	BannedStateLoader(LoginBindPhoneActivity activity1) {
		activity = activity1;
	}

	@Override
	public Object getData() {
		Map<String, String> p = new HashMap<String, String>();
		p.put("type", "0");
		p.put("sessionid", AppState.currentUser.getSessionid());
		String content = new HttpClient2().new_get("user/banned", p);
		if (content == null) {
			return null;
		}
		try {
			JSONObject j = new JSONObject(content);
			state = j.getString("state");
			// notice is only read for a non-"000" state, and only when the reply carries one.
			if (!"000".equals(state)) {
				if (j.has("notice")) {
					notice = j.getString("notice");
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return state;
	}

	@Override
	public void processData(Object data) {
		// A null from getData is not a String, so nothing is shown.
		if (data instanceof String) {
			String text = (String) data;
			if ("000".equals(text)) {
				// on success
				UiHelper.getCustomEffectDialogOneButton(activity, "提示",
						"以后不再提醒成功", true, new BannedOkCallback(this));
			} else {
				ToastUtils.showCustomeToast(activity.context, notice);
			}
		}
	}

}
