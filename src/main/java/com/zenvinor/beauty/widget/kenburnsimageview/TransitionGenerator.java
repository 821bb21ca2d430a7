package com.zenvinor.beauty.widget.kenburnsimageview;

import android.graphics.RectF;

public interface TransitionGenerator {
	/**
	 * Returns the next transition for the given drawable rectangle and the
	 * previous transition rectangle.
	 */
	Transition generateNextTransition(RectF newDrawableRect, RectF previousTransitionRect);

}
