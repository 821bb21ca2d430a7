/*
 * Copies each size a ChatImageView measures into the album adapter's thumbSize, which later
 * thumbnail decodes read as their target size.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

class AdapterMeasureListener implements OnMeasureSizeListener{
	final AlbumAdapter adapter;
	AdapterMeasureListener(AlbumAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onMeasureSize(int width, int height) {
		this.adapter.thumbSize.set(width, height);		
	}

}
