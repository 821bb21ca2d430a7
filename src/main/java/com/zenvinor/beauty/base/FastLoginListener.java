/*
 * Callback run when a fast login attempt has finished.
 */
package com.zenvinor.beauty.base;

public interface FastLoginListener {
	/**
	 * 快速登录后执行的逻辑
	 */
	public void afterFastLogin();
}
