/*
 * Saves the tapped background's drawable id through BackgroundPreference and closes the chooser;
 * position indexes activity.images, which InsBackgroundLoadTask fills in a fixed order.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.widget.AdapterView;

class InsBackgroundItemClickListener implements AdapterView.OnItemClickListener {

	final MiDocInsBackgroundActivity activity;

	InsBackgroundItemClickListener(MiDocInsBackgroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		BackgroundPreference bPref = new BackgroundPreference(
				activity);
		bPref.setBackground(activity.images.get(position));

		activity.finish();

	}
}
