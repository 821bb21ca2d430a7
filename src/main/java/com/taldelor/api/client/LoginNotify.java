/*
 * Runnable that passes a login result code, with the session account's app key and username, to
 * every login listener. It holds the loginListeners lock while it loops and prints any exception a
 * listener throws.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorLoginListener;

final class LoginNotify implements Runnable {
	private ChatSession		dispatcher;
	private int				code;

	LoginNotify(ChatSession dispatcher, int code) {
		this.dispatcher = dispatcher;
		this.code = code;
	}

	public final void run() {
		synchronized (dispatcher.loginListeners) {
			for (final TaldelorLoginListener listener : dispatcher.loginListeners) {
				try {
					listener.onLogin(dispatcher.account.getAppKey(), dispatcher.account.getUsername(), code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
