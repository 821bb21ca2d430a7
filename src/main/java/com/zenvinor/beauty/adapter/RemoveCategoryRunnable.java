/*
 * Removes the category at a categories index from the diary adapter's list, then refreshes the
 * rows. deleteCategory schedules it 500 ms after a confirmed delete.
 */
package com.zenvinor.beauty.adapter;

class RemoveCategoryRunnable implements Runnable {
    final DiaryListAdapter adapter;
    private final int position;

    RemoveCategoryRunnable(DiaryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.categories.remove(position);
        adapter.notifyDataSetChanged();
    }
}
