/*
 * Callback for an asynchronous decode, given the bitmap, possibly null, and its path.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.graphics.Bitmap;

public interface OnImageLoadListener {
	public void onImageLoader(Bitmap bitmap,String path);
}
