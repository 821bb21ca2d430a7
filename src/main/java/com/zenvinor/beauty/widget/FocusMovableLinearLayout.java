/*
 * Tells a tap from a long-press drag using touch events alone. ACTION_DOWN schedules run() after
 * the long-press timeout, and a move beyond the touch slop before then cancels it and marks the
 * gesture as moved. run() turns dragging on only if the moving listener agrees. The listeners and
 * position come from setGridView, so without that call taps and drags do nothing.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * A grid cell that can be tapped or, after a long press, dragged. A tap goes to the click
 * listener; while dragging the cell follows the finger and every move, the release included, goes
 * to the moving listener with the cell's position.
 */
public class FocusMovableLinearLayout extends LinearLayout implements Runnable {
	private GridView gridView;
	private int position;
	private MovingListener movingListener;
	private ClickListener clickListener;
	/**
	 * Raw screen coordinates of the press, so the translation keeps following the finger even
	 * though the view itself moves.
	 */
	private float downX;
	private float downY;
	/**
	 * Set once the finger passed the touch slop before the long press fired; it suppresses the
	 * click.
	 */
	private boolean moved = false;
	private boolean dragging = false;

	public FocusMovableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * movingListener may be null: the cell can then only be tapped.
	 */
	public void setGridView(GridView gridView, int position, MovingListener movingListener,
			ClickListener clickListener) {
		this.gridView = gridView;
		this.position = position;
		this.movingListener = movingListener;
		this.clickListener = clickListener;
	}

	/**
	 * Runs after a long press: starts the drag if the listener allows it.
	 */
	@Override
	public void run() {
		if (movingListener != null && movingListener.canMove()) {
			dragging = true;
			// Keeps the grid from scrolling while the cell is dragged.
			if (gridView != null) {
				gridView.requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			moved = false;
			dragging = false;
			// The view is its own Runnable, so removeCallbacks(this) elsewhere cancels exactly
			// this pending long press.
			postDelayed(this, ViewConfiguration.getLongPressTimeout());
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - downX;
			float dy = event.getRawY() - downY;
			if (dragging) {
				setTranslationX(dx);
				setTranslationY(dy);
				// movingListener cannot be null here, because only run() sets dragging and it
				// checks the listener first.
				movingListener.onMoving(position, event);
			} else if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				// Before a drag, passing the slop cancels both the long press and the tap, e.g. 6
				// px right and 8 px down is 10 px, beyond an 8 px slop.
				moved = true;
				removeCallbacks(this);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Cancels a pending long press, so run() cannot start a drag after the finger is up.
			removeCallbacks(this);
			if (dragging) {
				movingListener.onMoving(position, event);
			} else if (!moved && clickListener != null) {
				// A tap only when the finger never left the slop and no drag began.
				clickListener.onClick();
			}
			// Resets the translation so the cell snaps back to its grid slot, dragged or not.
			endDrag();
			return true;
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(this);
			endDrag();
			return true;
		}
		// Other actions, such as extra pointers, fall through to LinearLayout.
		return super.onTouchEvent(event);
	}

	private void endDrag() {
		dragging = false;
		setTranslationX(0);
		setTranslationY(0);
	}
}
