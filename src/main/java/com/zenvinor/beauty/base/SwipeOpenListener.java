/*
 * Swipe listener that starts the banner animation on the stored image whenever the swipe layout
 * opens; other swipe events keep the base class's defaults.
 */
package com.zenvinor.beauty.base;

import android.widget.ImageView;

import com.daimajia.swipe.SwipeLayout;

class SwipeOpenListener extends com.daimajia.swipe.SimpleSwipeListener {
    private final ImageView bannerImage;

    SwipeOpenListener(ImageView bannerImage) {
        this.bannerImage = bannerImage;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        AnimationHelper.startHuiBannerAnim(bannerImage);
    }
}
