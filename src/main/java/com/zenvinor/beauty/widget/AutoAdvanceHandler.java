/*
 * Steps the gallery forward one item for each message it receives, wrapping from the last item
 * back to the first.
 */
package com.zenvinor.beauty.widget;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class AutoAdvanceHandler extends Handler {
	AutoAdvanceHandler(OnePageGallery gallery) {
		this.gallery = gallery;
	}

	private final OnePageGallery gallery;

	@Override
	public void handleMessage(final Message msg) {
		if (gallery.getSelectedItemPosition() == gallery.getCount() - 1) {
			// At the last position, jump to 0 with animation instead of pressing right.
			gallery.setSelection(0, true);
		} else {
			// Simulates a right D-pad press, with a null event, to move one item on.
			gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
	}
}
