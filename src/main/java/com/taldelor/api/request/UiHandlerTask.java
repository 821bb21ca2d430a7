/*
 * Wraps a runnable so that the event queue runs it on the dispatch thread.
 */
package com.taldelor.api.request;

final class UiHandlerTask implements Runnable {
    UiHandlerTask(UiHandler uiHandler, Runnable runnable) {
        task = runnable;
    }

    private UiHandler handler;
    private Runnable task;

    @Override
    public final void run() {
        task.run();
    }
}
