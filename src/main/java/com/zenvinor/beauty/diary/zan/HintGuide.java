/*
 * Starts a step-by-step hint overlay. setHint passes the work to OneTimeRunner under the key
 * "hint". setHintInternal resets hintStep, fades in the overlay with the first hint, and hands the
 * five hint views to HintTouchListener2, which advances hintStep on each touch.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.nav.OneTimeRunner;

public class HintGuide {

	public static void setHint(Activity activity) {
		OneTimeRunner runner = new OneTimeRunner(activity);
		runner.doMyBusiness(new HintBusinessCallback2(activity),
				"hint");
	}

	/**
	 * 提示引导当前进行到的步骤
	 */
	static int hintStep = 0;

	public static void setHintInternal(Activity activity) {
		hintStep = 0;
		View rl = activity.findViewById(R.id.rl_diary);
		View iv1 = activity.findViewById(R.id.iv_hint1);
		View iv2 = activity.findViewById(R.id.iv_hint2);
		View iv3 = activity.findViewById(R.id.iv_hint3);
		View iv4 = activity.findViewById(R.id.iv_hint4);
		View iv5 = activity.findViewById(R.id.iv_hint5);

		rl.startAnimation(AnimationUtils.getAlphaInAnimation(rl, iv1));

		rl.setOnTouchListener(new HintTouchListener2(iv1, iv2, iv3, iv4, iv5,
				rl));
	}
}
