package com.zenvinor.beauty.fragment.reservation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.YuyueActivity;

public class ReservationConfirmFragment extends Fragment {
	
	private View rootView;
	
	YuyueActivity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.childpage_reservation_confirm, null);
		this.activity = (YuyueActivity) getActivity();
		
		fillForm();
		bindSubmit();
		
		return rootView;
	}

	/**
	 * The pager makes this page beside the form before anything is typed; it shows the form's
	 * values again each time it is paged to.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && rootView != null) {
			fillForm();
		}
	}
	
	/**
	 * Shows the values ReservationPage stored on the activity; the time line joins appointmentDate
	 * and appointmentTime with a space, so a null appointmentTime shows as the text null.
	 */
	private void fillForm() {
		TextView nameInput = (TextView) rootView.findViewById(2131427392);
		nameInput
				.setText(activity.contactName);

		TextView age = (TextView) rootView.findViewById(2131428147);
		age.setText(activity.age);

		TextView phoneInput = (TextView) rootView.findViewById(2131427789);
		phoneInput.setText(activity.contactPhone);

		TextView time = (TextView) rootView.findViewById(R.id.time);
		time.setText(activity.appointmentDate + " "
				+ activity.appointmentTime);

		TextView remarkInput = (TextView) rootView.findViewById(2131428148);
		remarkInput.setText(activity.remark);
	}
	
	/**
	 * This button uses the same id as on the form page but is found in this fragment's own layout.
	 */
	private void bindSubmit() {
		View next = rootView.findViewById(R.id.btn_yuyue_confirm);
		next.setOnClickListener(new SubmitClickListener(this));
	}

}
