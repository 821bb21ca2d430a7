/*
 * Keeps the image view at a 16:9 shape, with height equal to 0.5625 times the width. It draws only
 * the drawable, stretched so its intrinsic size fills that box.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopicTopImageView extends ImageView  {

	public TopicTopImageView(Context context) {
		super(context);
	}

	public TopicTopImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopicTopImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a measured width of 1080 gives (int)(1080*0.5625) = 607 px of height.
		setMeasuredDimension(getMeasuredWidth(),(int)(getMeasuredWidth()*0.5625f));
	}

	@Override
	public void draw(Canvas canvas) {
		if(getDrawable()!=null){
			Drawable dr=getDrawable();
			
			float scaleX=getMeasuredWidth()*1f/dr.getIntrinsicWidth();
			
			// The scale factors map the intrinsic size onto width × 0.5625·width independently, so
			// the image stretches rather than crops. super.draw is not called, so only the
			// drawable is painted.
			float scaleY=getMeasuredWidth()*0.5625f/dr.getIntrinsicHeight();
			
			canvas.save();
			canvas.scale(scaleX, scaleY);
			dr.draw(canvas);
			canvas.restore();
		}
	}
	
	
}
