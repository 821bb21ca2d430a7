/*
 * Pool task that checks connectivity and, if there is a network, calls the callback's getData on
 * the pool thread. It sends the handler code 1 for a non-null result, 4 for null and 2 for no
 * network.
 */
package com.zenvinor.beauty.base;

import android.os.Message;

import com.zenvinor.beauty.util.NetworkUtils;

class NetworkTask implements Runnable {
	final DataLoadHandler handler;

	NetworkTask(DataLoadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		if (NetworkUtils.hasNetwork(handler.context)) {
			Object data = handler.callback.getData();
			// A String and any other non-null result both end in code 1.
			if(data instanceof String){
				msg.what = 1;
				msg.obj = data;
				handler.self.sendMessage(msg);
				return;
			}
			if (data == null) {
				msg.what = 4;
				msg.obj = data;
				handler.self.sendMessage(msg);
				return;
			}
			msg.what = 1;
			msg.obj = data;
			handler.self.sendMessage(msg);

		} else {
			msg.what = 2;
			msg.obj = null;
			handler.self.sendMessage(msg);
		}
	}
}
