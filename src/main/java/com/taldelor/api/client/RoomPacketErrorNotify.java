/*
 * Runnable that reports a packet error to each ChatCallback as the fixed code 304 through onError.
 * It holds the roomListeners lock while iterating the callbacks list, and each callback's
 * exception is printed.
 */
package com.taldelor.api.client;

import com.taldelor.api.net.Packet;

final class RoomPacketErrorNotify implements Runnable {
	private ChatSession dispatcher;
	private Packet response;

	RoomPacketErrorNotify(ChatSession dispatcher, Packet p) {
		this.dispatcher = dispatcher;
		this.response = p;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final ChatCallback listener : dispatcher.callbacks) {
				try {
					dispatcher.account.getAppKey();
					dispatcher.account.getUsername();
					response.getAttachment();
					listener.onError(304);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
