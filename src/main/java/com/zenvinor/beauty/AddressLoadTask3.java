/*
 * Filters addresses by a keyword on a background thread. Then, on the UI thread, it rebuilds the
 * city list and cross-fades from the progress bar to the list view.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;

class AddressLoadTask3 extends AsyncTask<String, Void, Void> {
	final AddressActivity activity;

	/**
	 * Only params[0] is read, so execute must be given at least one string.
	 */
	protected Void loadAddress(String... params) {
		activity.filterByKeyword(params[0]);
		return null;
	}

	@Override
	protected Void doInBackground(String... params) {
		return loadAddress(params);
	}

	protected void showAnimations(Void result) {
		activity.setupCityList();
		FadeInAnim anim1 = new FadeInAnim();
		activity.listView.startAnimation(anim1.getAnim(activity.listView));
		View loadingView = activity.findViewById(R.id.progressBar);
		FadeOutAnim anim2 = new FadeOutAnim();
		loadingView.startAnimation(anim2.getAnim(loadingView));
	}

	@Override
	protected void onPostExecute(Void result) {
		showAnimations(result);
	}

	AddressLoadTask3(AddressActivity activity) {
		super();
		this.activity = activity;
	}
}
