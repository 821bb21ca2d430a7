/*
 * Advances the hint overlay on each touch-down, using the static HintGuide.hintStep. Step 0 swaps
 * the first hint for hints 2 to 4, step 1 swaps those for hint 5, and step 2 fades hint 5 out
 * together with the anchor view.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.MotionEvent;
import android.view.View;

class HintTouchListener2 implements View.OnTouchListener {
	private final View tag1;
	private final View tag2;
	private final View tag3;
	private final View tag4;
	private final View tag5;
	private final View anchorView;

	HintTouchListener2(View tag1, View tag2, View tag3, View tag4, View tag5,
			View anchorView) {
		this.tag1 = tag1;
		this.tag2 = tag2;
		this.tag3 = tag3;
		this.tag4 = tag4;
		this.tag5 = tag5;
		this.anchorView = anchorView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (HintGuide.hintStep == 0) {
				// 隐藏第一个，显示第二、三、四个
				tag1.startAnimation(AnimationUtils.getFocusOutAnim(tag1, null));
				// Increasing delay arguments stagger hints 2 to 4 so they appear one after
				// another.
				tag2.startAnimation(AnimationUtils.getTagInAnimation(tag2, 50L));
				tag3.startAnimation(AnimationUtils.getTagInAnimation(tag3, 100L));
				tag4.startAnimation(AnimationUtils.getTagInAnimation(tag4, 150L));
				HintGuide.hintStep = 1;
			} else if (HintGuide.hintStep == 1) {
				// 隐藏2，3，4，显示5
				tag2.startAnimation(AnimationUtils.getTagOutAnimation(tag2, 0));
				tag3.startAnimation(AnimationUtils.getTagOutAnimation(tag3, 50));
				tag4.startAnimation(AnimationUtils
						.getTagOutAnimation(tag4, 100));
				tag5.startAnimation(AnimationUtils.getFocusInAnim(tag5, 50L));
				HintGuide.hintStep = 2;
			} else if (HintGuide.hintStep == 2) {
				// hintStep stays 2 here, so any later touch-down replays this fade-out.
				tag5.startAnimation(AnimationUtils.getFocusOutAnim(tag5,
						anchorView));
			}
		}
		// Every event is consumed, not only touch-downs, so the overlay keeps touches from
		// reaching the views beneath.
		return true;
	}
}
