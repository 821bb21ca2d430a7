/*
 * Chat avatar view that reuses RoundImageView unchanged. The two-argument constructor lets layouts
 * inflate it from XML.
 */
package com.zenvinor.beauty.fragment.chat.util;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvinor.beauty.widget.RoundImageView;

/**
 * The chat rows' round avatar: RoundImageView, which already cuts a square image to a circle.
 */
public class CircularImageView extends RoundImageView {

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
