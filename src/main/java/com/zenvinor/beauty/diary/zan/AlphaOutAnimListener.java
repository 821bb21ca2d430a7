/*
 * Hands the faded view to AnimationEndListener and adds no behaviour of its own.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;

import com.zenvinor.beauty.AnimationEndListener;

/**
 * The faded view is GONE once the fade-out ends.
 */
class AlphaOutAnimListener extends AnimationEndListener {
	AlphaOutAnimListener(View view) {
		super(view);
	}
}
