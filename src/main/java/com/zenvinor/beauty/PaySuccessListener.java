/*
 * Confirm callback for the payment-success dialog. It closes the order screen and sets no result
 * for the caller.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.ConfirmCallback;

class PaySuccessListener implements ConfirmCallback
{
	PaySuccessListener(HuiConfirmOrderActivity activity)
	{
		this.activity = activity;
	}
	final HuiConfirmOrderActivity activity;

	@Override
	public void doStringAfterOK()
	{
		activity.finish();
	}
}
