/*
 * Callback given a view's measured width and height in pixels.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

public interface OnMeasureSizeListener {
	public void onMeasureSize(int width,int height);
}
