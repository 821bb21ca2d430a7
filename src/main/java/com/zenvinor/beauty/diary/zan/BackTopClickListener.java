/*
 * Click handler that jumps a ListView back to its first row at zero offset and then hides the
 * back-to-top view through BackTopHelper.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;
import android.widget.ListView;

class BackTopClickListener implements View.OnClickListener {
	private final ListView listView;
	private final View backTopView;

	BackTopClickListener(ListView listView, View backTopView) {
		this.listView = listView;
		this.backTopView = backTopView;
	}

	@Override
	public void onClick(View v) {
		listView.setSelectionFromTop(0, 0);
		BackTopHelper.hideBackTop(backTopView);
	}
}
