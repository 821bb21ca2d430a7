/*
 * Click handler for a banner page that opens the ImageViewer on the image URL at its fixed
 * position in the banner adapter's imageUrls.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.nav.ImageViewer;

class ShowTextClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;

	private final int position;

	ShowTextClickListener(BannerPagerAdapter owner, int position) {
        this.owner = owner;
		this.position = position;
	}

    @Override
    public void onClick(View v) {
		ImageViewer.show(owner.activity, owner.imageUrls.get(position));
	}
}
