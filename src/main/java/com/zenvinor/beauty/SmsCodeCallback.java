/*
 * Handles the reply to an SMS code request. On "000" it shows a notice dialog and starts the
 * activity's countdownRunnable on a new thread. On any other code it re-enables the send button so
 * the user can try again.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.GetCodeListener;
import com.zenvinor.beauty.base.UiHelper;

class SmsCodeCallback implements GetCodeListener {
	final LoginBindPhoneActivity activity;

	SmsCodeCallback(LoginBindPhoneActivity activity1) {
		activity = activity1;
	}

	@Override
	public void setGetCode(String code) {
		if ("000".equals(code)) {
			// 成功
			UiHelper.getCustomEffectDialogOneButton(activity, "提示",
					"短信码已发送，请注意接收", false, null);
			Thread mBackgroud = new Thread(activity.countdownRunnable);
			mBackgroud.start();

		} else {
			// 失败
			activity.sendCodeButton.setEnabled(true);
		}
	}

}
