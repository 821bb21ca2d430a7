/*
 * Hands the tag view to AnimationEndListener and adds no behaviour of its own.
 */
package com.zenvinor.beauty.diary.zan;

import android.view.View;

import com.zenvinor.beauty.AnimationEndListener;

/**
 * The tag is GONE once it has faded and sunk out.
 */
class TagOutAnimListener extends AnimationEndListener {
	TagOutAnimListener(View view) {
		super(view);
	}
}
