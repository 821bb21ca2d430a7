/*
 * Callback that receives the confirmed page number, or -1 when the typed text did not parse.
 */
package com.zenvinor.beauty.share;

public interface PageSelectListener {
	void onPageSelected(int page);
}
