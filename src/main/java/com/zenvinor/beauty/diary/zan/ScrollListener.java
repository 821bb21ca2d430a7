package com.zenvinor.beauty.diary.zan;

/**
 * 记录scroll的用户操作
 */
public interface ScrollListener {

	/**
	 * 下滑操作
	 */
	public void onScrollDown();

	/**
	 * 上滑滑操作
	 */
	public void onScrollUp();

}
