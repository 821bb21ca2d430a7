/*
 * Shows a decoded grid image only if a view tagged with the item's path is still in the grid; a
 * cell reused for another image no longer carries that tag and is left alone.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ItemImageLoadListener implements OnImageLoadListener {

	ItemImageLoadListener(PicSelectAdapter adapter, ImageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	final PicSelectAdapter adapter;
	private final ImageItem item;

	@Override
	public void onImageLoader(Bitmap bitmap, String path) {
		ImageView image = (ImageView) this.adapter.gridView.findViewWithTag(item.path);
		if (null != bitmap && image != null) {
			image.setImageBitmap(bitmap);
		}
	}

}
