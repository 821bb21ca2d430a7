/*
 * Handles taps on an appointment row's action button by opening a two-button dialog that names the
 * doctor and asks whether to cancel. The dialog's confirm path goes to an OkCallbackImpl that
 * holds this listener and the appointment.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.Appointment;

class CancelAppointmentClickListener implements View.OnClickListener {
	private final Appointment appointment;
	final InviteListAdapter adapter;

	CancelAppointmentClickListener(InviteListAdapter adapter, Appointment appointment) {
		this.adapter = adapter;
		this.appointment = appointment;
	}

	@Override
	public void onClick(View view) {
		// Any view other than the action button falls through to the empty default and does
		// nothing.
		switch (view.getId()) {
			case R.id.item_action_button:
				UiHelper.getCustomEffectDialogTwoButton(adapter.context, 
		                        "取消预约","确定取消与"+appointment.getDoctorName()+"医师的预约", false,new OkCallbackImpl(this, appointment) );
		        
				break;
			default:
		}
	}
}
