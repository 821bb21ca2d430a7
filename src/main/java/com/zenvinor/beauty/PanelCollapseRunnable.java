/*
 * Collapses the panelLayout of the given product detail activity each time it is run, so the
 * collapse can be queued as a task.
 */
package com.zenvinor.beauty;

/**
 *
 *         <b>Use</b> collapse panelLayout
 */
class PanelCollapseRunnable implements Runnable {
    final HuiProdcutDetailActivity activity;

    PanelCollapseRunnable(HuiProdcutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.panelLayout.collapsePanel();
    }
}
