/*
 * Opens the activity's editor for the row position captured when the adapter bound this listener.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

class EditClickListener implements View.OnClickListener {
	private int position;
	final TopicImageAdapter adapter;

	public EditClickListener(TopicImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showEditActivity(position);
	}

}
