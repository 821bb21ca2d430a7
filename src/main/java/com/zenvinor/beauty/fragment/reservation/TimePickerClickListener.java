/*
 * Hides the soft keyboard first, then asks the activity's booking helper to show its picker,
 * passing the tapped view on as a TextView.
 */
package com.zenvinor.beauty.fragment.reservation;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.YuyueActivity;
import com.zenvinor.beauty.nav.KeyboardUtils;

class TimePickerClickListener implements View.OnClickListener {
	
	final ReservationPage page;
	
	TimePickerClickListener(ReservationPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View view) {
		KeyboardUtils.hideMethod(page.getActivity());
		
		((YuyueActivity)page.getActivity()).bookingHelper.show((TextView) view);
		
	}

}
