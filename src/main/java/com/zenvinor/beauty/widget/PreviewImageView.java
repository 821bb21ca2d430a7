/*
 * A plain ImageView whose setPath makes clicks go to a PreviewClickListener built from this view,
 * the activity and the path.
 */
package com.zenvinor.beauty.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PreviewImageView extends ImageView {
	public PreviewImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PreviewImageView(Context context) {
		super(context);
	}

	/**
	 * Replaces any click listener set before.
	 */
	public void setPath(Activity ctx,String path){
		this.setOnClickListener(new PreviewClickListener(this,ctx, path));
	}
}
