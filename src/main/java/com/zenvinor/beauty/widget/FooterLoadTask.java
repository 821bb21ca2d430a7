/*
 * Waits two seconds, then slides the list's footer out of sight by cutting its bottom padding 10
 * pixels at a time about every 16 ms. It then hides the footer and clears the list's refreshing
 * flag. The background thread only reads the padding and publishes codes. All padding changes
 * happen in onProgressUpdate on the UI thread: code 1 is one step and code 2 is the final snap.
 */
package com.zenvinor.beauty.widget;

import android.os.AsyncTask;
import android.view.View;

class FooterLoadTask extends AsyncTask<Void, Integer, Void> {

	FooterLoadTask(RefreshListView view) {
		this.list = view;
	}

	private final RefreshListView list;

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Keeps stepping while one more step stays above -footHeight. For example, with footHeight
		// 60 and padding 0, and each step landing before the next check, the padding goes to -50
		// and then snaps to -60.
		while (list.footView.getPaddingBottom() - 10 > list.footHeight * -1) {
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
			list.footView.setPadding(list.footView.getPaddingLeft(), list.footView.getPaddingTop(),
					list.footView.getPaddingRight(),
					list.footView.getPaddingBottom() - 10);
		} else if (values[0] == 2) {
			// Snaps to exactly -footHeight so the 10-pixel steps leave no remainder.
			list.footView.setPadding(list.footView.getPaddingLeft(), list.footView.getPaddingTop(),
					list.footView.getPaddingRight(),
					list.footHeight * -1);
			list.footView.setVisibility(View.GONE);
			list.setFooterDividersEnabled(false);
			list.refreshing = false;
		}
	}
}
