/*
 * Runnable that reports a send result to every chat listener, passing the message and the code
 * given at construction. It shares onSendMessage with the failure notifier, which differs only in
 * using a fixed code. The chatListeners list is locked for the loop, and exceptions are printed
 * per listener.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorChatListener;
import com.taldelor.api.bean.TaldelorMessage;

final class MessageSendNotify implements Runnable {
	private ChatSession			dispatcher;
	private TaldelorMessage		message;
	private int					code;

	MessageSendNotify(ChatSession dispatcher, TaldelorMessage message, int code) {
		this.dispatcher = dispatcher;
		this.message = message;
		this.code = code;
	}

	public final void run() {
		synchronized (dispatcher.chatListeners) {
			for (TaldelorChatListener listener : dispatcher.chatListeners) {
				try {
					listener.onSendMessage(dispatcher.account.getAppKey(), dispatcher.account.getUsername(), message,
							code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
