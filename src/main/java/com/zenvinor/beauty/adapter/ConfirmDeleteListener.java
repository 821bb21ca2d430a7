/*
 * Handles the delete dialog's positive button by removing the image at the stored position from
 * the adapter's list, then refreshing the list.
 */
package com.zenvinor.beauty.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener listener;

	ConfirmDeleteListener(DeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.adapter.topicImages.remove(listener.position);
		listener.adapter.notifyDataSetChanged();
	}

}
