/*
 * Asks the server to send an SMS code for binding activity.newPhone on a background thread, then
 * passes the parsed VerifyResult to the activity on the UI thread.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.model.VerifyResult;

public class BindPhoneTask extends AsyncTask<Void, Void, Object> {

	public BindPhoneTask(HuiBindPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	final HuiBindPhoneActivity activity;

	@Override
	protected Object doInBackground(Void... params) {
		return bindSendSms(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * The API call and the parsing both run on the worker thread, and whatever the parser returns
	 * becomes the task result.
	 */
	protected Object bindSendSms(Void... param) {
		String json = activity.apiHelper.APIBindSendSms(activity.newPhone);
		return activity.apiHelper.ParserBindSendSms(json);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A result that is not a VerifyResult, including null, is dropped and the UI is not
		// updated.
		if (result instanceof VerifyResult) {
			VerifyResult verifyResult = (VerifyResult) result;
			activity.handlerUIData(verifyResult);
		}
	}

}
