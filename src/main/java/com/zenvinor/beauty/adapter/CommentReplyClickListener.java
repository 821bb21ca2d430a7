/*
 * Handles the reply button of a comment row by passing the position captured at bind time to
 * commentTo on the adapter's MiDetailActivity.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

class CommentReplyClickListener implements View.OnClickListener {

    private final int position;

    CommentReplyClickListener(CommentListAdapter adapter, int position) 
    {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View arg0) {
		
		adapter.activity.commentTo(position);
		
	}
	
	final CommentListAdapter adapter;
	
}
