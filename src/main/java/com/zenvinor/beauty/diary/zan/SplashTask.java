/*
 * Waits 3.5 seconds off the UI thread, then plays the splash exit on rl_content_splash in
 * HintPanel's activity. The exit is a 500 ms scale from 1x to 2x about the view's centre together
 * with a 500 ms fade to transparent. SplashAnimationListener is attached to the scale part only.
 */
package com.zenvinor.beauty.diary.zan;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.zenvinor.beauty.R;

class SplashTask extends AsyncTask<Void, Void, Void> {
	final HintPanel host;

	SplashTask(HintPanel host) {
		this.host = host;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(3500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		playStartAnimation(result);
	}

	protected void playStartAnimation(Void result) {
		View layout;
		layout = this.host.activity
				.findViewById(R.id.rl_content_splash);
		AnimationSet localAnimationSet;
		ScaleAnimation localScaleAnimation;
		// false lets each child animation keep its own interpolator instead of sharing the set's.
		localAnimationSet = new AnimationSet(false);
		localScaleAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		localScaleAnimation.setDuration(500L);
		localScaleAnimation.setAnimationListener(new SplashAnimationListener(
				this, layout));
		localAnimationSet.addAnimation(localScaleAnimation);
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		localAlphaAnimation.setDuration(500L);
		localAnimationSet.addAnimation(localAlphaAnimation);
		layout.startAnimation(localAnimationSet);
	}
}
