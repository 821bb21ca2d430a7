/*
 * A camera auto-focus callback that relays one result to a Handler. setHandler arms it with a
 * target and a message code. The next onAutoFocus sends the success Boolean as the message object
 * 1.5 seconds later, then disarms, so later callbacks only log until setHandler is called again.
 */
package com.zenvinor.beauty.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Forwards a single auto-focus result to the registered handler after a delay.
 */

final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {
    private static final String TAG = AutoFocusCallbackHandler.class.getSimpleName();

    private Handler handler;
    private int messageWhat;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            handler.sendMessageDelayed(message, 1500L);
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
