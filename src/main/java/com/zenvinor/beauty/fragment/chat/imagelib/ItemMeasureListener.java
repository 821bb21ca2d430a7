/*
 * Copies each measured grid cell size into the PicSelectAdapter's thumbSize, the target size for
 * later decodes.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

class ItemMeasureListener implements OnMeasureSizeListener{
	

ItemMeasureListener(PicSelectAdapter adapter) {		
		this.adapter=adapter;
	}
	final PicSelectAdapter adapter;
	@Override
	public void onMeasureSize(int width, int height) {
		this.adapter.thumbSize.set(width, height);
		
	}

}
