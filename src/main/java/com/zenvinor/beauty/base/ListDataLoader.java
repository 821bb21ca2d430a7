/*
 * Binds one page number to a BaseListActivity: dataLoad calls fetchPage on the background thread,
 * and updateView calls showPage on the main thread.
 */
package com.zenvinor.beauty.base;

class ListDataLoader implements DataLoader<Object> {
    final BaseListActivity activity;
    private final int page;

    ListDataLoader(BaseListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public Object dataLoad() {
        return activity.fetchPage(page);
    }

    @Override
    public void updateView(Object result) {
        activity.showPage(result);
    }
}
