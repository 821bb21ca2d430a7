/*
 * Callback the picture grid calls after each check-box change.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

/**
 * Told by the picture grid after each change of a picture's check box.
 */
public interface CheckedNotifier2 {
	public void notifyChecked();
}
