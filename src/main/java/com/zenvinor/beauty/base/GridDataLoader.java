/*
 * Binds one page number to a BaseGridActivity: dataLoad calls fetchPage on the background thread,
 * and updateView calls showPage on the main thread.
 */
package com.zenvinor.beauty.base;

class GridDataLoader implements DataLoader<Object> {
    final BaseGridActivity activity;
    private final int page;

    GridDataLoader(BaseGridActivity activity, int page) {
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
