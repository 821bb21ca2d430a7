/*
 * Handles a click on a comment row's content area by asking the adapter's activity to start a
 * reply to the comment at the stored position.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
	private final int position;
	final CommentAdapter adapter;

	CommentClickListener(CommentAdapter this$0, int position) {
		adapter = this$0;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.commentTo(position);
	}
}
