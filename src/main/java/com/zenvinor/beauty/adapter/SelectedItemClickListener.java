/*
 * Removes the tapped node from the adapter's list by its bound position, then calls the callback's
 * refreshAlvg and refreshLvRight.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class SelectedItemClickListener implements OnClickListener {

	SelectedItemClickListener(SelectedItemAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	private final int position;
	final SelectedItemAdapter adapter;

	@Override
	public void onClick(View v) {
		adapter.items.remove(position);
		adapter.callback.refreshAlvg();
		adapter.callback.refreshLvRight();
	}

}
