/*
 * Runs when the delete dialog is confirmed. It forwards the row position through its
 * DeletePostClickListener to the MeiTieListAdapter, whose refreshAfterDelete schedules the
 * follow-up steps.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.base.ConfirmCallback;

class DeletePostConfirmListener implements ConfirmCallback {
    final DeletePostClickListener owner;
    private final int position;

    DeletePostConfirmListener(DeletePostClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void doStringAfterOK() {
        owner.owner.refreshAfterDelete(position);
    }

}
