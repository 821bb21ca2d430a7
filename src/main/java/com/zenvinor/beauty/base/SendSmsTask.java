/*
 * Requests an SMS code for a phone number on an AsyncTask and reports the outcome. sendSms runs in
 * the background: it does a GET to "user/sendsms" and returns the response's "state", keeping any
 * "vcode" or "notice" in fields. onPostExecute then shows a dialog or toast on the UI thread and
 * passes the state, or null, to the GetCodeListener.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.os.AsyncTask;

import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsTask extends AsyncTask<Void, Void, Object> {

	private Activity activity;
	private String phone;
	private String vcode;
	private String state;
	private String notice;
	private GetCodeListener callback;

	@Override
	protected Object doInBackground(Void... params) {
		Object mResult = null;
		mResult = sendSms(params);
		return mResult;
	}

	/**
	 * 从网络上发送手机验证码 响应回调函数
	 * 
	 * @param activity
	 * @param callback
	 */
	public SendSmsTask(Activity activity, String phone, GetCodeListener callback) {
		this.activity = activity;
		this.phone = phone;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// The callback is required, because every branch calls it, including the failure branch.
		if (result instanceof String) {
			String state = (String) result;
			// Four codes get their own fixed dialog and are passed on unchanged. For example, a
			// state of "022" shows its message and calls setGetCode("022").
			if ("000".equals(state)) {
				UiHelper.getCustomEffectDialogOneButton(
						activity,
						"提示",
						"短信码已发送，请注意接收",
						false, null);
				callback.setGetCode("000");
			} else if ("067".equals(state)) {
				UiHelper.getCustomEffectDialogOneButton(
						activity,
						"提示",
						"此手机号不存在",
						false, null);
				callback.setGetCode("067");
			} else if ("022".equals(state)) {
				UiHelper.getCustomEffectDialogOneButton(
						activity,
						"提示",
						"发送短信需间隔2分钟",
						false, null);
				callback.setGetCode("022");
			} else if("066".equals(state)){
				UiHelper.getCustomEffectDialogOneButton(
						activity,
						"提示",
						"手机号已注册",
						false, null);
				callback.setGetCode("066");
			} else {
				// notice is null if the response had none.
				ToastUtils.showCustomeToast(activity, notice);
				callback.setGetCode(state);
			}
		} else if (result == null) {
			ToastUtils.showCustomeToast(activity, "数据请求错误");
			callback.setGetCode(null);
		}

	}

	protected Object sendSms(Void... params) {
		Object mResult = null;
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("phone", phone);
		HttpClient2 httpClient = new HttpClient2();
		String result = httpClient.new_get("user/sendsms", maps, true);
		if (result == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(result);
			// A missing "state" key throws JSONException, which makes the method return null.
			state = json.getString("state");
			if ("000".equals(state) && json.has("vcode")) {
				vcode = json.getString("vcode");
			}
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

}
