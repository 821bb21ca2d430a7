/*
 * Finishes the consult activity when setNeverNotice is called.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.NoticeSettingListener;

class NeverNoticeCallback implements NoticeSettingListener {
	final LoginConsultActivity activity;

	NeverNoticeCallback(LoginConsultActivity activity1) {
		activity = activity1;
	}

	@Override
	public void setNeverNotice() {
		activity.finish();
	}

}
