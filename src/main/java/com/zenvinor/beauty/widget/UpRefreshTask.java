/*
 * Moves the header up to its resting top padding after a pull, then calls the refresh listener. It
 * first runs the optional refresh animation on the UI thread. It then cuts the top padding 20
 * pixels about every 16 ms while the padding stays more than 20 above headPaddingTop.
 */
package com.zenvinor.beauty.widget;

import android.os.AsyncTask;

class UpRefreshTask extends AsyncTask<Void, Integer, Void> {
	UpRefreshTask(RefreshListView view) {
		this.list = view;
	}

	private final RefreshListView list;

	@Override
	protected void onPreExecute() {
		if (list.upRefreshAnim != null) {
			list.upRefreshAnim.onUpRefreshAnim(list.headView);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (list.headView.getPaddingTop() - 20 > list.headPaddingTop) {
			if (list.touching) {
				// A touch ends the task early, so neither the snap nor the refresh callback runs.
				return null;
			}
			publishProgress(1);
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		publishProgress(2);
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (values[0] == 1) {
			list.headView.setPadding(list.headView.getPaddingLeft(), list.headView.getPaddingTop() - 20,
					list.headView.getPaddingRight(), list.headView.getPaddingBottom());
		} else if (values[0] == 2) {
			// For example, padding 75 with headPaddingTop 10 steps to 55, 35 and 15, then snaps to
			// 10.
			list.headView.setPadding(list.headView.getPaddingLeft(), list.headPaddingTop,
					list.headView.getPaddingRight(), list.headView.getPaddingBottom());
			if(list.upRefreshListener != null){
				list.upRefreshListener.upRefresh();
			}
		}
	}
}
