/*
 * Receives a picked name plus an optional price or company; values not given are null.
 */
package com.zenvinor.beauty.diary.zan;

public interface TagSelectCallback {
	public void onComplete(String result, String price, String company);
}
