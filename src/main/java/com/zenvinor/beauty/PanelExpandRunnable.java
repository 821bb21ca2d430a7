/*
 * Expands the panelLayout of the given product detail activity each time it is run, so the
 * expansion can be queued as a task.
 */
package com.zenvinor.beauty;

/**
 *
 *         <b>Use</b> expand panelLayout
 */
class PanelExpandRunnable implements Runnable {
    final HuiProdcutDetailActivity activity;

    PanelExpandRunnable(HuiProdcutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.panelLayout.expandPanel();
    }
}
