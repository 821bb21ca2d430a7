/*
 * Runnable that hands one received message to every chat listener of the session, along with the
 * account's app key and username. The chatListeners list is locked while delivering, and each
 * listener's exception is caught and printed.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorChatListener;
import com.taldelor.api.bean.TaldelorMessage;

final class MessageReceiveNotify implements Runnable {
	private ChatSession			dispatcher;
	private TaldelorMessage		message;

	MessageReceiveNotify(ChatSession dispatcher, TaldelorMessage message) {
		this.dispatcher = dispatcher;
		this.message = message;
	}

	public final void run() {
		synchronized (dispatcher.chatListeners) {
			for (final TaldelorChatListener listener : dispatcher.chatListeners) {
				try {
					listener.onReceiveMessage(dispatcher.account.getAppKey(), dispatcher.account.getUsername(), message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
