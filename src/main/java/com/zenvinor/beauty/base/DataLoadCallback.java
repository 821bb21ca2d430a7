/*
 * Ties one page number to a PullListFragment for a LoadingDataTask: dataLoad fetches that page
 * through the fragment's loadData, and updateView hands the result to showData.
 */
package com.zenvinor.beauty.base;

class DataLoadCallback implements LoadingDataLoader<Object> {
    final PullListFragment fragment;
    /**
     * Fixed when the callback is created, so the fragment's later changes to currentPage do not
     * change which page this load requests.
     */
    private final int page;

    DataLoadCallback(PullListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public Object dataLoad() {
        return fragment.loadData(page);
    }

    @Override
    public void updateView(Object data) {
        fragment.showData(data);
    }
}
