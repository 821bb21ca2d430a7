/*
 * Acts as the callback that CommentListAdapter hands to LikeHelper.init for each comment row. Its
 * success handler returns without reading the DataResult, so the adapter does nothing further when
 * the like request completes.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.diary.zan.DataCallback;
import com.zenvinor.beauty.diary.zan.DataResult;

class CommentDataCallback implements DataCallback {

	CommentDataCallback(CommentListAdapter adapter) 
    {
		this.adapter = adapter;
    }
	
	final CommentListAdapter adapter;
	
	@Override
	public void dealDataSuccess(DataResult data) {

        return;
	}
}
