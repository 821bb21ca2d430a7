/*
 * Lays out the panel by a single top coordinate, taken from the resting state through topOf or,
 * during a drag, from dragTop. Touch handling records the down point and the panel's top, and
 * claims the gesture when it starts on the handle. It then moves dragTop with the finger and calls
 * requestLayout. On release it picks the nearest of the three state tops, and setState clears
 * dragTop. Measuring does the panel first because handleHeight reads the measured height of the
 * panel's first child.
 */
package com.zenvinor.beauty.widget.folderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two children: the main content, filling the layout, and a panel over it. Collapsed, only the
 * panel's first child (its handle) shows at the bottom; dragging the handle moves the panel, and
 * on release it stays collapsed, anchored (half way up) or expanded (covering the layout),
 * whichever is nearest.
 */
public class SlidingUpPanelLayout extends ViewGroup {
	private static final int COLLAPSED = 0;
	private static final int ANCHORED = 1;
	private static final int EXPANDED = 2;

	/**
	 * Holds COLLAPSED, ANCHORED or EXPANDED; only setState changes it.
	 */
	private int state = COLLAPSED;
	/**
	 * Panel top while dragging, or -1 when it rests in its state.
	 */
	private int dragTop = -1;
	private float downY;
	private int downTop;
	private boolean dragging = false;

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isPanelExpanded() {
		return state == EXPANDED;
	}

	public boolean isPanelAnchored() {
		return state == ANCHORED;
	}

	public void collapsePanel() {
		setState(COLLAPSED);
	}

	public void expandPanel() {
		setState(EXPANDED);
	}

	private void setState(int state) {
		this.state = state;
		// Dropping dragTop makes the next layout use the new state's top, so the panel jumps there
		// without animation.
		dragTop = -1;
		requestLayout();
	}

	private View panel() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	private int handleHeight() {
		View panel = panel();
		if (panel instanceof ViewGroup && ((ViewGroup) panel).getChildCount() > 0) {
			return ((ViewGroup) panel).getChildAt(0).getMeasuredHeight();
		}
		return 0;
	}

	private int topOf(int state) {
		// With a height of 1000 and a handle of 100, the tops are 900 collapsed, 450 anchored and
		// 0 expanded.
		int collapsed = getMeasuredHeight() - handleHeight();
		return state == EXPANDED ? 0 : state == ANCHORED ? collapsed / 2 : collapsed;
	}

	private int panelTop() {
		return dragTop >= 0 ? dragTop : topOf(state);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		View panel = panel();
		if (panel != null) {
			// The panel is measured full height, so at top 0 it covers the layout, and when
			// collapsed everything but the handle lies below the bottom edge.
			panel.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		// The content leaves the handle's room free at the bottom.
		if (getChildCount() > 0) {
			getChildAt(0).measure(childWidth, MeasureSpec.makeMeasureSpec(
					Math.max(0, height - handleHeight()), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() > 0) {
			View content = getChildAt(0);
			content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
		}
		View panel = panel();
		if (panel != null) {
			int top = panelTop();
			panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
		}
	}

	/**
	 * True when y falls inside the handle's strip at the panel's current top.
	 */
	private boolean onHandle(float y) {
		int top = panelTop();
		return panel() != null && y >= top && y < top + handleHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down is never intercepted, so children still get taps; the start point is kept in
			// case a drag follows.
			downY = ev.getY();
			downTop = panelTop();
			dragging = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			// Intercepts once a move that began on the handle passes the touch slop; later moves
			// then reach onTouchEvent with dragging already set.
			dragging = onHandle(downY) && Math.abs(ev.getY() - downY) > ViewConfiguration
					.get(getContext()).getScaledTouchSlop();
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Reached when no child took the down; the layout keeps the gesture only if it began on
		// the handle.
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			downTop = panelTop();
			dragging = onHandle(downY);
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// Adds the finger's offset to the top recorded at the down and keeps the result
				// between 0 and the collapsed top, so dragTop never goes back to -1 mid-drag.
				dragTop = Math.max(0, Math.min(topOf(COLLAPSED), downTop + (int) (ev.getY() - downY)));
				requestLayout();
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				int top = panelTop();
				int nearest = COLLAPSED;
				// Released at top 600 with state tops 900, 450 and 0, the distances are 300, 150
				// and 600, so ANCHORED wins; because the test is strict, a tie keeps the earlier
				// state.
				for (int s = ANCHORED; s <= EXPANDED; s++) {
					if (Math.abs(topOf(s) - top) < Math.abs(topOf(nearest) - top)) {
						nearest = s;
					}
				}
				setState(nearest);
				return true;
			}
			return false;
		}
		return false;
	}
}
