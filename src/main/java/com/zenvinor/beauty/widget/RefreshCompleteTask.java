/*
 * Slides the list header out of view after a refresh. It first runs the optional after-refresh
 * animation on the UI thread, then cuts the top padding 10 pixels about every 16 ms until it
 * reaches -headHeight, where it hides the header. The worker only publishes codes;
 * onProgressUpdate applies them on the UI thread.
 */
package com.zenvinor.beauty.widget;

import android.os.AsyncTask;
import android.view.View;

class RefreshCompleteTask extends AsyncTask<Void, Integer, Void> {

	RefreshCompleteTask(RefreshListView view) {
		this.list = view;
	}

	private final RefreshListView list;

	@Override
	protected void onPreExecute() {

		if (list.upRefreshAnim != null) {
			list.upRefreshAnim.afterUpRefreshAnim(list.headView);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {

		while (list.headView.getPaddingTop() - 10 > list.headHeight * -1) {
			//滚动过程中，用户点击listview，头部回弹动画停止
			if (list.touching) {
				// Returning here skips code 2, so the header stays partly shown and visible.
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
			list.headView.setPadding(list.headView.getPaddingLeft(), list.headView.getPaddingTop() - 10,
					list.headView.getPaddingRight(), list.headView.getPaddingBottom());
		} else if (values[0] == 2) {
			// Snaps to exactly -headHeight so the 10-pixel steps leave no remainder.
			list.headView.setPadding(list.headView.getPaddingLeft(), list.headHeight * -1,
					list.headView.getPaddingRight(), list.headView.getPaddingBottom());
			list.headView.setVisibility(View.GONE);
			list.setHeaderDividersEnabled(false);
		}
	}
}
