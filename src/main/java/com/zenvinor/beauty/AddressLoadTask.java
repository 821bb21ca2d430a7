/*
 * Filters the activity's address list by one letter on a background thread, then rebuilds the city
 * list on the UI thread and cross-fades from the progress bar to the list view.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;

/**按字母加载地址列表的异步任务*/
class AddressLoadTask extends AsyncTask<Character, Void, Void> {
	public AddressLoadTask(AddressActivity activity) {
		super();
		this.activity = activity;
	}

	final AddressActivity activity;

	/** 按字母筛选 */
	@Override
	protected Void doInBackground(Character... params) {
		// Only the first argument is used, so execute must be given at least one Character.
		activity.filterByLetter(params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(final Void unused) {
		// Runs only after filtering returns, so the list is rebuilt before it fades in.
		activity.setupCityList();
		activity.listView.startAnimation(new FadeInAnim().getAnim(activity.listView));
		View v = activity.findViewById(R.id.progressBar);
		v.startAnimation(new FadeOutAnim().getAnim(v));
	}
}
