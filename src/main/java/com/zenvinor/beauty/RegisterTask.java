/*
 * Signs up a phone account off the main thread. On success it stores the session in AppState,
 * saves the login and broadcasts. doInBackground returns the state string or null, and may set
 * lastError from the server's notice. onPostExecute picks the toast and whether to close from that
 * result.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the phone with its SMS code and password on user/reg. On "000" the new account is
 * signed in as after a password login and the screen closes with RESULT_OK.
 */
class RegisterTask extends AsyncTask<Void, Void, Object> {

	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Void... params) {
		// ServerApi.APIRegister sends phone and password empty (it serves QQ/Weibo sign-ups), so
		// the phone sign-up posts its own form to the same path.
		Map<String, String> data = new HashMap<String, String>();
		// The trimmed phone number serves as both the username and the phone.
		data.put("username", activity.getPhoneText().trim());
		data.put("phone", activity.getPhoneText().trim());
		data.put("code", activity.code);
		data.put("password", activity.password);
		// confirmpassword always carries the same value as password.
		data.put("confirmpassword", activity.password);
		String json = new HttpClient2().new_post("user/reg", data, true);
		if (json == null) {
			return null;
		}
		try {
			JSONObject jo = new JSONObject(json);
			String state = jo.getString("state");
			if ("000".equals(state)) {
				// fastjson maps the whole answer onto LoginSession, which onPostExecute checks for
				// null before use.
				AppState.currentUser = JSON.parseObject(json, LoginSession.class);
			} else if (jo.has("notice")) {
				activity.lastError = jo.getString("notice");
			}
			// Any state is returned as is, so a state other than "000" reaches onPostExecute's
			// last branch.
			return state;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Needs both "000" and a parsed session. "000" with a null session falls through to the
		// last branch's toast.
		if ("000".equals(result) && AppState.currentUser != null) {
			// Saved like a password login, so the next start signs in again by itself.
			HashMap<String, String> input = new HashMap<String, String>();
			input.put("sp_username", activity.getPhoneText().trim());
			input.put("password", activity.password);
			input.put("id", null);
			input.put("type", null);
			input.put("uid", AppState.currentUser.getUid());
			UiHelper.setSP(activity.context, input);
			// Sent after setSP, so the saved login is in place when the broadcast goes out.
			BroadcastSender.sendBroadcast(activity.context);
			ToastUtils.showCustomeToast(activity.context, "注册成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (result == null) {
			// null stands for no answer, or an answer that failed to parse.
			ToastUtils.showCustomeToast(activity.context, "数据请求错误");
		} else {
			ToastUtils.showCustomeToast(activity.context,
					activity.lastError != null ? activity.lastError : activity.retryMessage);
		}
	}

}
