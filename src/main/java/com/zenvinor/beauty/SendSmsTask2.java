/*
 * Requests the registration SMS off the main thread and handles the answer on the main thread.
 * doInBackground returns the state, noting the server's notice in lastError when the state is not
 * "000". onPostExecute starts the countdown on success; otherwise it shows a message and enables
 * the code button again.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to text a registration code to the entered phone. "000" starts the resend
 * countdown; any other answer gives the code button back.
 */
class SendSmsTask2 extends AsyncTask<Void, Void, Object> {

	final RegisterActivity activity;

	SendSmsTask2(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Void... params) {
		HashMap<String, String> data = new HashMap<String, String>();
		// Unlike RegisterTask, this sends the phone untrimmed.
		data.put("phone", activity.getPhoneText());
		String json = new HttpClient2().new_get("user/sendsms", data, true);
		if (json == null) {
			return null;
		}
		try {
			JSONObject jo = new JSONObject(json);
			String state = jo.getString("state");
			if (!"000".equals(state) && jo.has("notice")) {
				activity.lastError = jo.getString("notice");
			}
			return state;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if ("000".equals(result)) {
			ToastUtils.showCustomeToast(activity.context, "短信码已发送，请注意接收");
			(new Thread(activity.countdownRunnable)).start();
			return;
		}
		if (result == null) {
			ToastUtils.showCustomeToast(activity.context, "数据请求错误");
		} else if ("066".equals(result)) {
			ToastUtils.showCustomeToast(activity.context, "手机号已注册");
		} else if ("022".equals(result)) {
			ToastUtils.showCustomeToast(activity.context, "发送短信需间隔2分钟");
		} else {
			ToastUtils.showCustomeToast(activity.context,
					activity.lastError != null ? activity.lastError : activity.retryMessage);
		}
		// Reached by every failure branch, so a failed request always leaves the code button
		// enabled.
		activity.codeButton.setEnabled(true);
	}

}
