/*
 * Declares one no-argument callback, onFinish, for signalling completion.
 */
package com.zenvinor.beauty.diary.zan;

public interface OnFinishListener {

	public void onFinish();

}
