package com.zenvinor.beauty.widget;

/**
 * A tap on a FocusMovableLinearLayout that was not turned into a drag.
 */
public interface ClickListener {

	public void onClick();

}
