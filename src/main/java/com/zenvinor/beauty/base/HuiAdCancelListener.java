/*
 * Hands the ad view to com.zenvinor.beauty.AnimationEndListener and adds no behaviour of its own.
 */
package com.zenvinor.beauty.base;

import android.view.View;

/**
 * The cancelled ad is GONE once it has zoomed away.
 */
class HuiAdCancelListener extends com.zenvinor.beauty.AnimationEndListener {
	HuiAdCancelListener(View view) {
		super(view);
	}
}
