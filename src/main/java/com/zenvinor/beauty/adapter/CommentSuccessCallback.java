package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.base.like.DataCallback;
import com.zenvinor.beauty.base.like.DataResult;

/**
 * Like callback that ignores successful results.
 */
class CommentSuccessCallback implements DataCallback {
	final CommentAdapter adapter;

	CommentSuccessCallback(CommentAdapter this$0) {
		adapter = this$0;
	}

	@Override
	public void dealDataSuccess(DataResult result) {
	}
}
