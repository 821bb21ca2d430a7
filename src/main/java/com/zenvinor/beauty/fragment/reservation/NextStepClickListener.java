/*
 * Moves the reservation pager from the form page to the next page, but only when
 * ReservationPage.validateForm accepts the input; a failed check leaves the pager where it is.
 */
package com.zenvinor.beauty.fragment.reservation;

import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.widget.myviewpager.CustomViewPager;

class NextStepClickListener implements View.OnClickListener {
	
	final ReservationPage page;

	NextStepClickListener(ReservationPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page.validateForm()) {
			// to next form submit page
			// switch view page:
			CustomViewPager pager = (CustomViewPager) page.getActivity()
					.findViewById(R.id.pager);
			pager.setCurrentItem(1, true);

		}
	}

}
