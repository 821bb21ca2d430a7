package com.taldelor.api.client;

import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.net.Packet;

final class RoomEventNotify implements Runnable {
	private ChatSession			dispatcher;
	private Packet				response;

	RoomEventNotify(ChatSession dispatcher, Packet p) {
		this.dispatcher = dispatcher;
		this.response = p;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final ChatCallback listener : dispatcher.callbacks) {
				try {
					// The packet attachment must be a TaldelorRoom, or the cast fails for each
					// callback. No entry, flag 0 and code 304 are passed.
					listener.onRoomEvent(dispatcher.account.getAppKey(), dispatcher.account.getUsername(),
							(TaldelorRoom) response.getAttachment(), null, 0L, 304);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
