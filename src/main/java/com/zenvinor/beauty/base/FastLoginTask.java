/*
 * Logs in again with credentials saved in preferences. getData reads "sp_username" and "password"
 * through UiHelper.getSP and posts them to "user/signin". When the "ustate" is "000", it stores
 * the parsed LoginSession in AppState.currentUser and hands the response to FocusManager. It
 * returns "OK" or "false". processData sends the login broadcast only for "OK", then calls the
 * listener in every case.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.nav.FocusManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FastLoginTask implements DataCallback<Object> {

	private final FastLoginListener listener;
	private String userState;
	private final Activity activity;

	FastLoginTask(Activity activity, FastLoginListener fastInterface) {
		this.activity = activity;
		this.listener = fastInterface;
	}

	@Override
	public Object getData() {
		Object mResult;
		HttpClient2 httpClient = new HttpClient2();
		String username = UiHelper.getSP(activity, "sp_username");
		String password = UiHelper.getSP(activity, "password");
		// If either stored value is null, no request is made and "OK" is still returned, so
		// processData sends the broadcast anyway.
		if (username != null && password != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("username", username);
			params.put("password", password);
			String loginResult = httpClient.new_post("user/signin", params, true);
			JSONObject loginJsonObj;
			try {
				loginJsonObj = new JSONObject(loginResult);
				userState = loginJsonObj.getString("ustate");
			} catch (Exception e) {
				e.printStackTrace();
				mResult = "false";
				return mResult;
			}
			if (!"000".equals(userState)) {
				mResult = "false";
				return mResult;
			}
			// Runs only after the state check, so a refused login or a parse failure leaves
			// AppState.currentUser unchanged.
			AppState.currentUser = JSON.parseObject(
					loginJsonObj.toString(), LoginSession.class);
			new FocusManager(activity)
					.uploadFocusIfNecessary(loginJsonObj);
		}
		mResult = "OK";
		return mResult;
	}

	@Override
	public void processData(Object mResult) {
		if (mResult instanceof String) {
			String result = (String) mResult;
			if ("OK".equals(result)) {
				BroadcastSender.sendBroadcast((Activity) activity);
			}
		}
		if (listener != null) {
			listener.afterFastLogin();
		}
	}

}
