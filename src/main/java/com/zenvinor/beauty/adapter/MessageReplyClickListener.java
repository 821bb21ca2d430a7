package com.zenvinor.beauty.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class MessageReplyClickListener implements OnClickListener {
	final MessageListAdapter adapter;

	/**
	 * Holds the MessageListAdapter that created it for a type 1 row.
	 */
	MessageReplyClickListener(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
