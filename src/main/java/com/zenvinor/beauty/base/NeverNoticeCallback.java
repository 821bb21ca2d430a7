package com.zenvinor.beauty.base;

/**
 * Confirm action for the "never notify again" dialog; it forwards to the listener.
 */
class NeverNoticeCallback implements ConfirmCallback {

	final BannedNoticeTask bannedTask;
	private final NoticeSettingListener listener;

	NeverNoticeCallback(BannedNoticeTask bannedTask,
			NoticeSettingListener listener) {
		this.bannedTask = bannedTask;
		this.listener = listener;
	}

	@Override
	public void doStringAfterOK() {
		// The listener is used without a null check, so it must not be null.
		listener.setNeverNotice();
	}
}
