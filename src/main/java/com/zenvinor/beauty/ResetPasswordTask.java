/*
 * Posts the phone number, code and new password to reset the password on a background thread, then
 * copies the response fields into the activity. On the UI thread it shows a success dialog for
 * state "000" and a toast for any other state. The state string is stored in activity.savedPhone
 * and also returned as the task result, and onPostExecute branches on that result.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordTask extends AsyncTask<Void, Void, Object> {

	public ResetPasswordTask(ForgetPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	final ForgetPasswordActivity activity;

	@Override
	protected Object doInBackground(Void... params) {
		return resetPassword(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Object resetPassword(Void... params) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("phone", activity.getPhoneText());
		data.put("code", activity.code);
		data.put("newpass", activity.newPassword);
		String json = new HttpClient2().new_post("user/resetPassword", data,
				true);
		JSONObject jo;
		try {
			jo = new JSONObject(json);
			// Each field is copied only if the response has it, so a missing field keeps the value
			// an earlier response left in the activity.
			if (jo.has("state"))
				activity.savedPhone = jo.getString("state");
			if (jo.has("ustate"))
				activity.hint1 = jo.getString("ustate");
			if (jo.has("username"))
				activity.hint2 = jo.getString("username");
			if (jo.has("uid"))
				activity.hint3 = jo.getString("uid");
			if (jo.has("thumb"))
				activity.hint4 = jo.getString("thumb");
			if (jo.has("sessionid"))
				activity.hint5 = jo.getString("sessionid");
			if (jo.has("notice"))
				activity.hint6 = jo.getString("notice");
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse error returns null, and onPostExecute turns null into a generic
			// request-error toast.
			return null;
		}
		// If "state" was absent, this returns whatever savedPhone held before.
		return activity.savedPhone;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof String) {
			if ("000".equals((String) result)) {
				UiHelper.getCustomEffectDialogOneButton(activity, "提示",
						"找回成功", true, new ResetPasswordOkCallback(this));
			} else {
				// Any state other than "000" shows the server's notice, which is kept in hint6.
				ToastUtils.showCustomeToast(activity.context, activity.hint6);
			}
		} else if (result == null) {
			ToastUtils.showCustomeToast(activity.context, "数据请求错误");
		}
	}

}
