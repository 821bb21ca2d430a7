/*
 * Confirm handler for the appraisal submit dialog: pressing OK finishes the appraisal activity,
 * reached through the owning submit callback.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.ConfirmCallback;

class AppraiseSubmitFinishCallback implements ConfirmCallback {
	 final AppraiseSubmitCallback appraiseTask;

	  AppraiseSubmitFinishCallback(AppraiseSubmitCallback appraiseTask) {
		super();
		this.appraiseTask = appraiseTask;
	}


	@Override
	public void doStringAfterOK() {
		appraiseTask.activity.finish();
	}
	}
