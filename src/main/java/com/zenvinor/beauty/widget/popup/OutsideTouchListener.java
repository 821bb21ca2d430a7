/*
 * Closes the popup when a touch on its content view is released above the list layout. For
 * example, if that layout's top is at 400 and the finger lifts at y = 250, the popup is dismissed,
 * while lifting at 500 keeps it open.
 */
package com.zenvinor.beauty.widget.popup;

import android.view.MotionEvent;
import android.view.View;

import com.zenvinor.beauty.R;

class OutsideTouchListener implements View.OnTouchListener {
	final PopupMenu popup;
    OutsideTouchListener(PopupMenu popup) {
        this.popup = popup;
    }

	public boolean onTouch(View v, MotionEvent event) {

		int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		// Every touch event is consumed, whether or not it dismisses.
		return true;
	}
}
