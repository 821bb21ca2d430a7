/*
 * Runs the activity's Alipay payment on whatever thread runs it, reading payId, goodsName and
 * origin when run() starts.
 */
package com.zenvinor.beauty;

class AliPayRunnable implements Runnable {

	AliPayRunnable(HuiConfirmOrderActivity activity) {
		this.activity = activity;
	}
	final HuiConfirmOrderActivity activity;
	@Override
	public void run() {
		activity.payWithAliPay(activity.payId, activity.goodsName,
				activity.origin);
	}

}
