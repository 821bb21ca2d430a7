/*
 * Click listener that keeps its MessageListAdapter; MessageListAdapter attaches it to the action
 * button of type-3 rows.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class MessageClickListener implements OnClickListener {

	MessageClickListener(MessageListAdapter adapter) {
		this.adapter=adapter;
	}

	final MessageListAdapter adapter;

	@Override
	public void onClick(View v) {
	}

}
