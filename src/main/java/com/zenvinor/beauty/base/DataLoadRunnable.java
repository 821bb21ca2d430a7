/*
 * Background job for DataHandler that fetches data and sorts the outcome into a message code.
 */
package com.zenvinor.beauty.base;

import android.os.Message;

import com.zenvinor.beauty.util.NetworkUtils;

class DataLoadRunnable implements Runnable {
    final DataHandler handler;

    DataLoadRunnable(DataHandler dataHandler) {
        handler = dataHandler;
    }

    @Override
    public void run() {
        // Message.obtain takes a message from the pool; exactly one message is sent on every path.
        Message msg = Message.obtain();
        if (NetworkUtils.hasNetwork(handler.context)) {
            Object res = handler.processor.getData();
            // The String test comes first, so an error text is never treated as data. For example,
            // a provider that returns a list is sent as code 1.
            if (res instanceof String) {
                // 联网取数据错误,显示错误信息
                msg.what = 3;
                msg.obj = res;
                handler.handler.sendMessage(msg);
            } else if (res == null) {
                msg.what = 4;
                msg.obj = res;
                handler.handler.sendMessage(msg);
            } else {
                msg.what = 1;
                msg.obj = res;
                handler.handler.sendMessage(msg);
            }
        } else {
            msg.what = 2;
            msg.obj = null;
            handler.handler.sendMessage(msg);
        }
    }
}
