/*
 * Binds a phone number off the UI thread. It reads the trimmed phone and code fields, sends them
 * through the activity's loadingDialog helpers, and passes a VerifyResult to handlerBandUIData on
 * the UI thread. A result of any other type, including null, is ignored.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.model.VerifyResult;

public class BindPhoneTask2 extends AsyncTask<Void, Void, Object> {

	public BindPhoneTask2(LoginBindPhoneActivity activity1) {
		super();
		activity = activity1;
	}

	final LoginBindPhoneActivity activity;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		String phone = activity.phoneEdit.getText().toString().trim();
		String code = activity.codeEdit.getText().toString().trim();
		String resp = activity.loadingDialog.APIBindPhone(phone, code);
		return activity.loadingDialog.ParserBindPhone(resp);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result instanceof VerifyResult) {
			VerifyResult data = (VerifyResult) result;
			activity.handlerBandUIData(data);
		}
	}

}
