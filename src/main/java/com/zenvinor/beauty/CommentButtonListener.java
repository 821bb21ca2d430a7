/*
 * Click handler that passes -1 to commentTo, the value this button uses for the topic rather than
 * a particular comment.
 */
package com.zenvinor.beauty;

import android.view.View;

/**
 * The header's comment button: comments on the topic itself.
 */
class CommentButtonListener implements View.OnClickListener {

	final MiDetailActivity activity;

	CommentButtonListener(MiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentTo(-1);
	}
}
