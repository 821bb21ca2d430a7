/*
 * Runnable that reports a failed send to every chat listener through the same onSendMessage
 * callback used for ordinary results. The code passed is always the fixed 304 rather than a stored
 * value, and chatListeners stays locked during the loop.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorChatListener;
import com.taldelor.api.bean.TaldelorMessage;

final class MessageSendFailNotify implements Runnable {
	private ChatSession			dispatcher;
	private TaldelorMessage		message;

	MessageSendFailNotify(ChatSession dispatcher, TaldelorMessage message) {
		this.dispatcher = dispatcher;
		this.message = message;
	}

	public final void run() {
		synchronized (dispatcher.chatListeners) {
			for (TaldelorChatListener listener : dispatcher.chatListeners) {
				try {
					listener.onSendMessage(dispatcher.account.getAppKey(), dispatcher.account.getUsername(), message,
							304);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
