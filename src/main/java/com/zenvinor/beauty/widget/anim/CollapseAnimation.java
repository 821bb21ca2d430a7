/*
 * Drives the view's layout height from applyTransformation and asks for layout every frame, so the
 * views around it move as it shrinks.
 */
package com.zenvinor.beauty.widget.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Closes a view upwards: its height shrinks from the current one to 0 over 200 ms, then it is
 * GONE with its height back at wrap_content for the next expand.
 */
public class CollapseAnimation extends Animation {
	private final View view;
	private final int startHeight;

	public CollapseAnimation(View view) {
		this.view = view;
		// Read at construction, so the view has to be measured before this is built; a height of 0
		// makes the animation only hide the view.
		startHeight = view.getMeasuredHeight();
		setDuration(200);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1f) {
			view.setVisibility(View.GONE);
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			// E.g. 300 px at time 0.5 gives 150 px.
			view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
		}
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
