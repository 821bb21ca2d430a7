/*
 * Runnable that closes every open swipe item in the adapter's item manager except the adapter's
 * current swipeLayout.
 */
package com.zenvinor.beauty.adapter;

class CloseAllItemsRunnable implements Runnable {
    final MeiTieListAdapter owner;

    CloseAllItemsRunnable(MeiTieListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
		owner.itemManager.closeAllExcept(owner.swipeLayout);
	}
}
