/*
 * Calls bindBackButton on the given product detail activity whenever it is run.
 */
package com.zenvinor.beauty;

class ProductDetailRefreshRunnable implements Runnable {
    final HuiProdcutDetailActivity activity;

    ProductDetailRefreshRunnable(HuiProdcutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindBackButton();
    }
}
