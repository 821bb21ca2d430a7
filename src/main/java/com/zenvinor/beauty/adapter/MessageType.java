package com.zenvinor.beauty.adapter;

/**
 * Sender and content kind of a chat row, mapped in this order to view types 0 to 3.
 */
public enum MessageType {
	/**
	 * 我的，文字
	 */
	isMyText,
	/**
	 * 我的，图片
	 */
	isMyImage,
	/**
	 * 非我的，文字
	 */
	isNotMyText,
	/**
	 * 非我的，图片
	 */
	isNotMyImage
}
