/*
 * A Runnable that posts the indicator's postRunnable onto the view's message queue while the
 * indicator's autoPost flag is true, and otherwise does nothing.
 */
package com.zenvinor.beauty.widget.vpi;

class UnderlineIndicatorRunnable implements Runnable {

    final UnderlinePageIndicator indicator;

    UnderlineIndicatorRunnable(UnderlinePageIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void run() {
        if (indicator.autoPost) {
            indicator.post(indicator.postRunnable);
        }
    }
}
