/*
 * All the setup runs in the constructor, so the target height is fixed when the animation is
 * built. applyTransformation then only sets the layout height and asks for layout each frame.
 */
package com.zenvinor.beauty.widget.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens a view downwards: it and the parts inside it that were hidden while shut are made visible,
 * it is measured at its parent's width, starts at height 0 and grows to its full height over 200 ms,
 * then goes back to wrap_content.
 */
public class ExpandAnimation extends Animation {
	private final View view;
	private final int targetHeight;

	public ExpandAnimation(View view) {
		this.view = view;
		// Children are shown first so that hidden ones count in the measured height.
		show(view);
		// The parent has to be a View that is already laid out, or its width is 0.
		int width = ((View) view.getParent()).getWidth();
		// An UNSPECIFIED height lets the view report its full content height.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		targetHeight = view.getMeasuredHeight();
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);
		setDuration(200);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// E.g. a 300 px target at time 0.25 gives 75 px.
		view.getLayoutParams().height = interpolatedTime == 1f ? ViewGroup.LayoutParams.WRAP_CONTENT
				: (int) (targetHeight * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}

	private static void show(View view) {
		// Recurses through every descendant, not only the direct children.
		view.setVisibility(View.VISIBLE);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
