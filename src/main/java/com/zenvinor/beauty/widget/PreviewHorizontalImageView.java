/*
 * A horizontal image view whose setPath makes clicks go to a PreviewHorizontalClickListener built
 * from this view, the activity and the path.
 */
package com.zenvinor.beauty.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

public class PreviewHorizontalImageView extends HorizontalImageView {

	public PreviewHorizontalImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PreviewHorizontalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public PreviewHorizontalImageView(Context context) {
		super(context);
	}

	/**
	 * Replaces any click listener set before.
	 */
	public void setPath(Activity ctx, String path) {
		this.setOnClickListener(new PreviewHorizontalClickListener(this,ctx,path));
	}
}
