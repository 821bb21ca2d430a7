/*
 * Handles Alipay results posted to the order screen. Only a message with what equal to 1 and a
 * parsed resultStatus of "9000" shows the success screen; every other case shows a failure toast.
 */
package com.zenvinor.beauty;

import android.os.Handler;
import android.os.Message;

import com.zenvinor.beauty.util.PaySigner;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.Map;

class PayHandler extends Handler {

	PayHandler(HuiConfirmOrderActivity activity) {
		super();
		this.activity = activity;
	}

	final HuiConfirmOrderActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {

			PaySigner paySigner = new PaySigner();
			// msg.obj must be non-null here, and PaySigner turns its string form into a map.
			Map<String, String> map = paySigner.getResultMap(msg.obj.toString());
			String alipayResultStatus = map.get("resultStatus");
			if ("9000".equals(alipayResultStatus))
			{
				activity.showPaySuccess();
			} else {
				ToastUtils.showCustomeToast(activity, "支付失败");
			}
		} else {
			ToastUtils.showCustomeToast(activity, "支付失败");
		}

	}

}
