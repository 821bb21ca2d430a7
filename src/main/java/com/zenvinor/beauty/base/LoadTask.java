/*
 * Runnable that BalanceTask queues. It checks for a network, fetches data through the handler's
 * callback, and sends a Message whose what code selects the branch in handleMessage.
 */
package com.zenvinor.beauty.base;

import android.os.Message;

import com.zenvinor.beauty.util.NetworkUtils;

class LoadTask implements Runnable {
    final BalanceTask handler;

    LoadTask(BalanceTask handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // A Message may be sent only once, and each branch below sends this one exactly once.
        Message msg = Message.obtain();
        // Without a network, getData is never called, and code 2 is sent with no object.
        if (NetworkUtils.hasNetwork(handler.context)) {
            Object object = handler.callback.getData();
            // A String result goes out as code 3 on a first load and as code 5 afterwards, so the
            // same text is either shown as a toast or passed to processData.
            if (object instanceof String) {
                if (handler.isFirstLoad) {
                    msg.what = 3;
                    msg.obj = object;
                    handler.handler.sendMessage(msg);
                }else{
                    msg.what = 5;
                    msg.obj = object;
                    handler.handler.sendMessage(msg);
                }
            } else if (object == null) {
                msg.what = 4;
                msg.obj = object;
                handler.handler.sendMessage(msg);
            } else {
                // Any result that is neither null nor a String uses code 1.
                msg.what = 1;
                msg.obj = object;
                handler.handler.sendMessage(msg);
            }
        } else {
            msg.what = 2;
            msg.obj = null;
            handler.handler.sendMessage(msg);
        }
    }
}
