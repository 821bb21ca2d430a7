/*
 * Handles the page keypad's confirm button by sliding the whole share area away with the pad's
 * hide animation, then reading the typed page number and passing it to the page listener.
 */
package com.zenvinor.beauty.share;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.R;

class ConfirmClickListener implements View.OnClickListener {
	final PageNumberPad pad;
	private final PageSelectListener listener;

	ConfirmClickListener(PageNumberPad pageNumberPad,
			PageSelectListener listener) {
		this.pad = pageNumberPad;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		View shareRoot = this.pad.activity.findViewById(R.id.share_root);
		shareRoot.startAnimation(this.pad.createHideAnimation(shareRoot));
		TextView pageInput = (TextView) this.pad.activity
				.findViewById(R.id.et_page_input);
		String pageStr = pageInput.getText().toString();
		// Blank or non-numeric text makes Integer.valueOf throw, so the listener then receives -1,
		// while "12" gives 12.
		int page = -1;
		try {
			page = Integer.valueOf(pageStr);
		} catch (Exception e) {
			page = -1;
		}
		// The listener may be null, because ShareHelper.init() with no argument passes null down
		// to here.
		if (null != this.listener) {
			this.listener.onPageSelected(page);
		}
	}

}
