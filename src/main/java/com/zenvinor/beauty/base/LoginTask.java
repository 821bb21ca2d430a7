/*
 * Runs the request behind LoginUtils.buildRegisterParams on an AsyncTask and publishes the new
 * session. In the background, login parses the returned string, keeps its "state" and sets
 * AppState.currentUser from the same JSON. On the UI thread, finishLogin sends the login broadcast
 * when a user is set and the state is "000", then calls the optional FastLoginListener.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.broadcast.BroadcastSender;
import com.zenvinor.beauty.model.LoginSession;
import com.zenvinor.beauty.nav.FocusManager;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask<Void, Void, Void> {

	private Activity activity;
	private String phone;
	private String password;
	private String code;
	private String nickname;
	private String sex;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes that write visible on
	 * the UI thread.
	 */
	private String state;
	private FastLoginListener callback;

	@Override
	protected Void doInBackground(Void... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLogin(result);
	}

	/**
	 * Without a listener, finishLogin only sends the broadcast.
	 */
	public LoginTask(Activity activity, String phone, String password,
			String code, String nickname, String sex) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.code = code;
		this.nickname = nickname;
		this.sex = sex;
	}

	public LoginTask(Activity activity, String phone, String password,
			String code, String nickname, String sex,
			FastLoginListener callback) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.code = code;
		this.nickname = nickname;
		this.sex = sex;
		this.callback = callback;
	}

	protected Void login(Void... arg0) {
		String mResult = null;
		mResult = LoginUtils.buildRegisterParams(activity, password, code,
				nickname, sex, phone);

		// A null result skips parsing and leaves state null, so finishLogin sends no broadcast.
		if (mResult != null) {
			try {
				JSONObject loginJsonObj = new JSONObject(mResult);
				state = loginJsonObj.getString("state");
				AppState.currentUser = JSON.parseObject(
						loginJsonObj.toString(), LoginSession.class);
				new FocusManager(activity).uploadFocusIfNecessary(loginJsonObj);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return null;
	};

	protected void finishLogin(Void result) {

		// Both checks matter: a user can remain set from an earlier session, so the "000" state
		// from this request decides whether to broadcast.
		if (AppState.currentUser != null && "000".equals(state)) {

			BroadcastSender.sendBroadcast((Activity) activity);

		}

		if (callback != null) {
			callback.afterFastLogin();
		}

	}
}
