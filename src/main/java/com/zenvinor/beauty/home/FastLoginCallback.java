/*
 * Continues DefaultFocus setup once fast login finishes. initData wires listeners and buttons
 * first, then loadData starts both network loads.
 */
package com.zenvinor.beauty.home;

import com.zenvinor.beauty.base.FastLoginListener;

class FastLoginCallback implements FastLoginListener {
    final DefaultFocus owner;

    FastLoginCallback(DefaultFocus owner) {
        this.owner = owner;
    }

    @Override
    public void afterFastLogin() {
        owner.initData();
        owner.loadData();
    }
}
