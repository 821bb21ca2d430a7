/*
 * Finishes the splash sequence for the host panel once the splash's last animation ends.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.R;

/**
 * Ends the splash: once its zoom-out is over, the content and the touch-blocking container are
 * GONE and the panel's finish callback runs.
 */
class SplashAnimationListener implements Animation.AnimationListener {
	final SplashTask task;
	private final View layout;

	SplashAnimationListener(SplashTask task, View layout) {
		this.task = task;
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.setVisibility(View.GONE);
		// The container is looked up in the host activity, so that activity must still hold
		// R.id.splash_container.
		task.host.activity.findViewById(R.id.splash_container).setVisibility(View.GONE);
		// The callback is optional. Without one, the splash only hides.
		if (task.host.callback != null) {
			task.host.callback.onFinish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
