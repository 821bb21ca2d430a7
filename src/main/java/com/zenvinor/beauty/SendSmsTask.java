/*
 * Submits the new phone number and the verification code to complete binding on a background
 * thread, then passes the parsed VerifyResult to the activity's handlerBandUIData on the UI
 * thread.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.model.VerifyResult;

public class SendSmsTask extends AsyncTask<Void, Void, Object> {

	public SendSmsTask(HuiBindPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	final HuiBindPhoneActivity activity;

	@Override
	protected Object doInBackground(Void... params) {
		return bindPhone(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Object bindPhone(Void... param) {
		String json = activity.apiHelper.APIBindPhone(activity.newPhone,
				activity.verifyCode);
		return activity.apiHelper.ParserBindPhone(json);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A result that is not a VerifyResult, including null, leaves the screen unchanged.
		if (result instanceof VerifyResult) {
			VerifyResult verifyResult = (VerifyResult) result;
			activity.handlerBandUIData(verifyResult);
		}
	}

}
