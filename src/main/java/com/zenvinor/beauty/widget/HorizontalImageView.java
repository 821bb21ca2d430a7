/*
 * Adds no behaviour to ImageView; the three constructors mirror ImageView's so it can be built in
 * code, inflated from XML or given a default style.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of the preview image views; sized by its layout like any ImageView.
 */
public class HorizontalImageView extends ImageView {

	public HorizontalImageView(Context context) {
		super(context);
	}

	public HorizontalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
