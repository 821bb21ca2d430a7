/*
 * Shifts one child view inside each page at every scroll step; speed and border are plain fields
 * that take effect on the next call.
 */
package com.zenvinor.beauty.widget.myviewpager.linked;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the view with the given id inside each page against the page's own travel, so it slides
 * slower than the page. Speed 1 keeps it in place while the page slides over it; border is the
 * number of pixels by which it still follows the page.
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

	private final int viewId;
	private int border;
	private float speed = 0.5f;

	public ParallaxPageTransformer(int viewId) {
		this.viewId = viewId;
	}

	public void setBorder(int border) {
		this.border = border;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	@Override
	public void transformPage(View page, float position) {
		View parallax = page.findViewById(viewId);
		if (parallax == null) {
			return;
		}
		// Pages out of sight (position beyond -1..1) get their view back in place.
		if (position > -1 && position < 1) {
			// With width 1080, border 0, speed 0.5 and position 0.5, the page moves 540 px right
			// and the view shifts back 270, so it travels half as far.
			parallax.setTranslationX(-position * (page.getWidth() - border) * speed);
		} else {
			parallax.setTranslationX(0);
		}
	}
}
