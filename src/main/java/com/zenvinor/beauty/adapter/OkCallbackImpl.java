/*
 * When the user confirms, doStringAfterOK passes the stored appointment to cancelAppointment on
 * the adapter held by the owning CancelAppointmentClickListener.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.base.ConfirmCallback;
import com.zenvinor.beauty.model.Appointment;

class OkCallbackImpl implements ConfirmCallback {
    final CancelAppointmentClickListener owner;
    private final Appointment data;

    OkCallbackImpl(CancelAppointmentClickListener owner, Appointment data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void doStringAfterOK() {
        // 取消预约
        owner.adapter.cancelAppointment(data);
    }
}
