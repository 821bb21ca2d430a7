package com.zenvinor.beauty.base;

/**
 * Called when the user confirms the "never notify again" choice.
 */
public interface NoticeSettingListener {
	/**
	 * 用于实现侦用后用户选择后的顺序执行函数
	 */
	void setNeverNotice();
}
