/*
 * Gives the layout the same measure spec for height as for width.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

	public SquareLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an exact width, such as 300 px, the height becomes exactly 300 px as well. With
		// AT_MOST the height wraps its children but is capped at the width's limit.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
