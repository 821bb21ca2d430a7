/*
 * Runnable that passes a logout code, with the account's app key and username, to every login
 * listener. It holds the loginListeners lock throughout the loop, and a listener's exception is
 * printed without ending delivery.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorLoginListener;

final class LogoutNotify implements Runnable {
	private ChatSession		dispatcher;
	private int				code;

	LogoutNotify(ChatSession dispatcher, int code) {
		this.dispatcher = dispatcher;
		this.code = code;
	}

	public final void run() {
		synchronized (dispatcher.loginListeners) {
			for (final TaldelorLoginListener listener : dispatcher.loginListeners) {
				try {
					listener.onLogout(dispatcher.account.getAppKey(), dispatcher.account.getUsername(), code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
