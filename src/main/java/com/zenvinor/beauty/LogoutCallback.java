/*
 * Logs the current session out on the server and, on success, clears the locally stored login
 * values and closes the detail activity. getData posts the session id to user/logout and turns the
 * JSON reply into a LogoutResult, the server's notice string, or null. processData takes that
 * object and acts only on a LogoutResult whose state is "000".
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.DataProvider;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.broadcast.ActionBroadcastHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录退出信息的数据回调
 */
class LogoutCallback implements DataProvider<Object> {
	private final CenterDetailActivity activity;
	LogoutCallback(CenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object getData() {
		HttpClient2 httpClient = new HttpClient2();

		HashMap<String, String> paramMap = new HashMap<String, String>();
		// AppState.currentUser must be set, since its session id is the only request parameter.
		paramMap.put("sessionid", AppState.currentUser.getSessionid());

		String jsonStr = httpClient.new_post("user/logout", paramMap, true);
		JSONObject json;
		LogoutResult returnStatus = null;
		try {
			json = new JSONObject(jsonStr);
			String state = json.getString("state");
			// Only state "000" builds a LogoutResult. Any other state returns the notice text
			// instead, and a JSON parse failure returns null.
			if ("000".equals(state)) {
				String sessionClear = json.getString("sessionClear");
				returnStatus = new LogoutResult(activity);
				returnStatus.setSessionClear(sessionClear);
				returnStatus.setState(state);
			} else {
				returnStatus = null;
				return json.getString("notice");
			}
		} catch (JSONException e) {
			returnStatus = null;
			e.printStackTrace();
		}
		return returnStatus;
	}

	@Override
	public void processData(Object data) {
		// A notice string or null yields a null state, so both fall through to the failure toast.
		String state = data instanceof LogoutResult ? ((LogoutResult) data).getState() : null;
		if ("000".equals(state)) {
			ActionBroadcastHelper.sendBroadcast(activity.context);
			//更改中心经过手动登录之后存储在手机本地的变量值
			HashMap<String,String> map=new HashMap<String,String>();
			// Each key is written with null, overwriting its saved value.
			map.put("sp_username", null);
			map.put("password", null);
			map.put("sp_openid", null);
			map.put("sp_weibo_name", null);
			UiHelper.setSP(activity.context, map);
			activity.finish();
		} else {
			ToastUtils.showCustomeToast(activity.context, "注销失败");
		}
	}
}
