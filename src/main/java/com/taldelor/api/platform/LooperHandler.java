/*
 * An Android Handler usable as an AbsHandler: postAbs queues the runnable on the handler's looper.
 * The no-argument constructor binds to the looper of the thread that constructs it.
 */
package com.taldelor.api.platform;

import android.os.Handler;
import android.os.Looper;

import com.taldelor.api.absl.AbsHandler;

public final class LooperHandler extends Handler implements AbsHandler {
    public LooperHandler() {
        super();
    }

    private LooperHandler(Callback callback) {
        super(callback);
    }

    private LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public LooperHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void postAbs(Runnable r) {
        post(r);
    }
}
