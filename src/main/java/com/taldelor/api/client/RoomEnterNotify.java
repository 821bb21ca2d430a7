/*
 * Runnable that reports a room entry to every room listener using only a packet. The room is read
 * from the packet's attachment at run time, and a null message id with the fixed code 304 is
 * passed. The roomListeners list is locked throughout.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorRoomListener;
import com.taldelor.api.net.Packet;

final class RoomEnterNotify implements Runnable {
	private ChatSession			dispatcher;
	private Packet				response;

	RoomEnterNotify(ChatSession dispatcher, Packet p) {
		this.dispatcher = dispatcher;
		this.response = p;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final TaldelorRoomListener listener : dispatcher.roomListeners) {
				try {
					// The attachment must be a RoomEntry; any other type makes the cast throw,
					// which is printed once for each listener.
					listener.onEnterRoom(dispatcher.account.getAppKey(),
							dispatcher.account.getUsername(),
							((RoomEntry) response.getAttachment()).room,
							null,
							304);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
