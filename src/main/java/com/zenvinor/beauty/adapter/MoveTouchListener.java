/*
 * Drives the drag of a focus grid item onto one of three focus slots. While the finger moves, it
 * shows scroll_page, tints the slot under the finger pink and resets the other slots to white. On
 * finger lift, it hides scroll_page and, if the finger is over a slot, swaps that slot's focus
 * with the dragged position through FocusManager. It then redraws the top focus and notifies the
 * adapter. canMove blocks dragging for logged-out users by opening the login screen.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.nav.FocusManager;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.widget.MovingListener;

class MoveTouchListener implements MovingListener {

	final FocusGridAdapter adapter;

	/**
	 * Becomes true on the first onMoving call that shows scroll_page, so later calls skip that
	 * step.
	 */
	private boolean moving;

	MoveTouchListener(FocusGridAdapter adapter) {
		this.adapter = adapter;
		moving = false;
	}

	@Override
	public void onMoving(int selfPosition, MotionEvent rawEvent) {
		if (!moving) {
			adapter.activity.findViewById(R.id.scroll_page).setVisibility(
					View.VISIBLE);
			moving = !moving;
		}

		highlightItem(R.id.first_focus, selfPosition, rawEvent);
		highlightItem(R.id.second_focus, selfPosition, rawEvent);
		highlightItem(R.id.third_focus,  selfPosition, rawEvent);

		if (rawEvent.getAction() == MotionEvent.ACTION_UP) {
			adapter.activity.findViewById(R.id.scroll_page).setVisibility(
					View.GONE);
			moving = !moving ? true : false;
		}
	}

	private void highlightItem(int viewId, int selfPosition, MotionEvent rawEvent) {
		ViewGroup item = (ViewGroup) adapter.activity.findViewById(viewId);
		Rect viewRect = new Rect();
		// getGlobalVisibleRect gives screen coordinates, which match the raw X and Y of the event.
		item.getGlobalVisibleRect(viewRect);

		// The slot returns to white when the finger lifts or lies outside it.
		if (rawEvent.getAction() == MotionEvent.ACTION_UP
				|| !viewRect.contains((int) rawEvent.getRawX(),
						(int) rawEvent.getRawY())) {
			item.setBackgroundColor(Color.parseColor("#ffffffff"));
		}
		if (viewRect.contains((int) rawEvent.getRawX(),
				(int) rawEvent.getRawY())
				&& rawEvent.getAction() != MotionEvent.ACTION_UP) {
			// Pink while the finger is inside the slot and still down.
			item.setBackgroundColor(Color.parseColor("#fffc85b6"));
		}
		// A lift inside the slot commits the swap for that slot.
		if (viewRect.contains((int) rawEvent.getRawX(),
				(int) rawEvent.getRawY())
				&& rawEvent.getAction() == MotionEvent.ACTION_UP) {
			selectItem(viewId, selfPosition);
		}
	}

	private void selectItem(int movePosition, int selfPosition) {
		FocusManager fm = new FocusManager(adapter.activity);
		// positionOf maps the slot id to 0, 1 or 2; for example, a drop on second_focus exchanges
		// focus 1 with the dragged item's selfPosition.
		fm.exchangeFocus(positionOf(movePosition), selfPosition);
		refreshFocus();
		notifyChanged();
	}

	private void refreshFocus() {
		FocusManager fm = new FocusManager(adapter.activity);
		// A new FocusManager is built for each call; the focus to show comes from its static
		// focusOn field.
		fm.showTopFocus(FocusManager.focusOn);
	}

	private void notifyChanged() {
		adapter.notifyDataSetChanged();
	}

	private int positionOf(int viewId) {
		switch (viewId) {
		case R.id.first_focus:
			return 0;
		case R.id.second_focus:
			return 1;
		case R.id.third_focus:
			return 2;
		default:
			// Any id other than the three slots maps to -1.
			return -1;
		}
	}

	@Override
	public boolean canMove() {
		// For a logged-out user, this starts login with request code 2 and returns false, so no
		// drag begins.
		if (AppState.currentUser == null) {
			Intent i = new Intent(adapter.activity, LoginActivity.class);
			adapter.activity.startActivityForResult(i, 2);
			adapter.activity
					.overridePendingTransition(R.anim.slide_left, R.anim.hold);
			return false;
		} else {
			return true;
		}
	}

}
