/*
 * Confirm handler for the feedback dialog: pressing OK finishes the feedback activity, reached
 * through the owning FeedBackSubmitLoader.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.ConfirmCallback;

 class FeedBackFinishCallback implements ConfirmCallback {
	 @Override
	public void doStringAfterOK() {
		 feedBackTask.activity.finish();
	}

	final FeedBackSubmitLoader feedBackTask;

	 FeedBackFinishCallback(FeedBackSubmitLoader feedBackTask) {
		super();
		this.feedBackTask = feedBackTask;
	}
 }
