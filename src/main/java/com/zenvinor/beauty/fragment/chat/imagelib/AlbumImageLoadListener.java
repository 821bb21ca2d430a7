/*
 * Receives a loaded album thumbnail and puts it on whichever list row still carries that
 * thumbnail's tag.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AlbumImageLoadListener implements OnImageLoadListener {

	AlbumImageLoadListener(AlbumAdapter adapter, AlbumBean album) {
		this.adapter = adapter;
		this.album = album;
	}

	final AlbumAdapter adapter;
	private final AlbumBean album;

	@Override
	public void onImageLoader(Bitmap bitmap, String path) {
		// The row is found by its thumbnail tag; a row recycled for another album is left alone.
		ImageView image = (ImageView) this.adapter.listView.findViewWithTag(album.thumbnail);
		if (null != bitmap && image != null) {
			image.setImageBitmap(bitmap);
		}
	}
}
