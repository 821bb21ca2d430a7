// Stand-in for the old Alipay SDK (com.alipay.android.app.sdk.AliPay): no payment is made here.
// pay answers unpaid (resultStatus 6001, cancelled) unless a test's own call to setNextAnswer set
// the answer of the next pay.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

	private static String nextAnswer;

	/** Test hook: the result string the next pay call answers, once. */
	public static synchronized void setNextAnswer(String result) {
		nextAnswer = result;
	}

	public AliPay(Activity activity, Handler handler) {
	}

	/** Blocks like the SDK's pay and answers its result string. */
	public String pay(String order) {
		synchronized (AliPay.class) {
			String answer = nextAnswer != null ? nextAnswer : UNPAID;
			nextAnswer = null;
			return answer;
		}
	}
}
