/*
 * Swipe listener that starts the banner animation on the given ImageView each time the swipe
 * layout reaches its open state; other swipe events keep SimpleSwipeListener's defaults.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.zenvinor.beauty.base.AnimationHelper;

class SwipeOpenBannerListener extends SimpleSwipeListener {
    final MeiTieListAdapter owner;

	private final ImageView banner;

	SwipeOpenBannerListener(MeiTieListAdapter owner, ImageView banner) {
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        AnimationHelper.startHuiBannerAnim(banner);
    }
}
