/*
 * Callback contract with a no-argument beforeFocus hook and an afterFocus hook that takes a
 * position and a boolean.
 */
package com.zenvinor.beauty.nav;

public interface FocusCallback {
	public void beforeFocus();
	public void afterFocus(int position,boolean isMy);
}
