/*
 * Styles itself in its constructor and leaves the text to the caller. setBadgePosition changes
 * only the layout gravity, so the layout params have to be attached first.
 */
package com.zenvinor.beauty.widget.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An unread count on a red pill (unless the layout gives a background), shown and hidden by the
 * count's owner.
 */
public class BadgeView extends TextView {
	/** Gravities of the positions 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre. */
	private static final int[] POSITIONS = { Gravity.NO_GRAVITY, Gravity.TOP | Gravity.LEFT,
			Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
			Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER };

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A background set in XML is kept; only a badge without one gets the red pill.
		if (getBackground() == null) {
			GradientDrawable pill = new GradientDrawable();
			pill.setColor(Color.parseColor("#FF3030"));
			// A 100 px radius fully rounds the ends of badges up to 200 px tall.
			pill.setCornerRadius(100);
			setBackground(pill);
		}
		// 4 dp of side padding, e.g. 12 px at density 3, and none at the top or bottom.
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		setGravity(Gravity.CENTER);
	}

	/** Places the badge in its parent's corner, for a FrameLayout or LinearLayout parent. */
	public void setBadgePosition(int position) {
		ViewGroup.LayoutParams params = getLayoutParams();
		// Valid positions are 0 to 5, and 0 gives NO_GRAVITY; with other parent types nothing
		// changes, though layout is still requested.
		if (params instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) params).gravity = POSITIONS[position];
		} else if (params instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) params).gravity = POSITIONS[position];
		}
		requestLayout();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		// GONE rather than INVISIBLE, so the hidden badge takes no space.
		setVisibility(View.GONE);
	}
}
