/*
 * Carries the data and state strings from a successful cancel reply, and CancelAppointmentTask
 * reads the data back through getData_if to decide success.
 */
package com.zenvinor.beauty.adapter;

class CancelResult {
    private String dataIf;
    private String state;
    final InviteListAdapter owner;

    public CancelResult(InviteListAdapter owner) {
        this.owner = owner;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getData_if() {
        return dataIf;
    }

    public void setData_if(String data_if) {
        this.dataIf = data_if;
    }

}
