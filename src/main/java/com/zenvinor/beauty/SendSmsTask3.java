/*
 * Requests a password-reset SMS code for the entered phone number on a background thread. On state
 * "000" it starts the activity's countdown thread; on any other outcome it shows a toast and
 * re-enables the send button. The state string passes through activity.savedPhone and becomes the
 * task result.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsTask3 extends AsyncTask<Void, Void, Object> {

	public SendSmsTask3(ForgetPasswordActivity activity)
	{
		super();
		this.activity = activity;
	}

	final ForgetPasswordActivity activity;

	@Override
	protected Object doInBackground(Void... params) {
		return sendSms(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Object sendSms(Void... param) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("phone", activity.getPhoneText());
		data.put("type", "1");
		String json = new HttpClient2().new_get("user/sendsms", data, true);
		JSONObject jo;
		try {
			jo = new JSONObject(json);
			activity.savedPhone = jo.getString("state");
			// vcode is stored only when the response includes it.
			if(jo.has("vcode"))
			{
				activity.savedCode = jo.getString("vcode");
			}
			// The notice is kept only for failures, so hint6 can still hold a message from an
			// earlier response when this one has none.
			if (!("000".equals(activity.savedPhone)) && (jo.has("notice"))) {
				activity.hint6 = jo.getString("notice");
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
			// A parse error returns null, which leads to the generic request-error toast and
			// re-enables the button.
			return null;
		}
		return activity.savedPhone;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof String) {
			// In this branch the button is not re-enabled here; only the countdown's final 0
			// message enables it again.
			if ("000".equals((String) result)) {
				ToastUtils.showCustomeToast(activity.context, "短信码已发送，请注意接收");
				(new Thread(activity.countdownTask)).start();
			} else if ("067".equals((String) result)) {
				ToastUtils.showCustomeToast(activity.context, "此手机号不存在");
				activity.sendCodeButton.setEnabled(true);
			} else if ("022".equals((String) result)) {
				ToastUtils.showCustomeToast(activity.context, "发送短信需间隔2分钟");
				activity.sendCodeButton.setEnabled(true);
			} else {
				ToastUtils.showCustomeToast(activity.context, activity.hint6);
				activity.sendCodeButton.setEnabled(true);
			}

		} else if (result == null) {

			ToastUtils.showCustomeToast(activity.context, "数据请求错误");
			activity.sendCodeButton.setEnabled(true);

		}
	}

}
