/*
 * Runs posted runnables later on the AWT event dispatch thread. The message methods do nothing,
 * and sendMessageAtTime always returns false.
 */
package com.taldelor.api.request;

import android.os.Message;

import com.taldelor.api.absl.AbsHandler;

import java.awt.EventQueue;

public final class UiHandler implements AbsHandler {
    @Override
    public final void handleMessage(Message msg) {
    }

    @Override
    public final void dispatchMessage(Message msg) {
    }

    @Override
    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return false;
    }

    @Override
    public final void postAbs(Runnable runnable) {
        EventQueue.invokeLater(new UiHandlerTask(this, runnable));
    }
}
