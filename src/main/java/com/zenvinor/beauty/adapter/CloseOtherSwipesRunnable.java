/*
 * Closes every open swipe row of the diary adapter except the layout that generateView assigned
 * most recently.
 */
package com.zenvinor.beauty.adapter;

class CloseOtherSwipesRunnable implements Runnable {
    final DiaryListAdapter adapter;

    CloseOtherSwipesRunnable(DiaryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.itemManager.closeAllExcept(adapter.swipeLayout);
    }
}
