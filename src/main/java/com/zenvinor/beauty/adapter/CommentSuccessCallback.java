/*
 * Success callback given to LikeHelper for each comment row; a successful result leads to no
 * further work here.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.diary.zan.DataCallback;
import com.zenvinor.beauty.diary.zan.DataResult;

class CommentSuccessCallback implements DataCallback {
	final CommentAdapter adapter;

	CommentSuccessCallback(CommentAdapter this$0) {
		adapter = this$0;
	}

	@Override
	public void dealDataSuccess(DataResult result) {
	}
}
