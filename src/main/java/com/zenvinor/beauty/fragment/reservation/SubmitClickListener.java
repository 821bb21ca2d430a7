/*
 * Starts a new SubmitTask on the shared thread pool each time the confirm page's submit button is
 * tapped.
 */
package com.zenvinor.beauty.fragment.reservation;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	
	final ReservationConfirmFragment page;
	
	SubmitClickListener(ReservationConfirmFragment page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		new SubmitTask(page).executeOnExecutor(SubmitTask.THREAD_POOL_EXECUTOR);
	}
}
