/*
 * Runnable that reports the outcome of entering a room to every room listener. It uses the room
 * from a RoomEntry, a message id from an EnterRoomResponse packet and the given error code. The
 * roomListeners list is locked while delivering.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorRoomListener;
import com.taldelor.api.net.packet.EnterRoomResponse;

final class RoomEnterResponseNotify implements Runnable {
	private ChatSession dispatcher;
	private RoomEntry room;
	private EnterRoomResponse packet;
	private int code;
	
	RoomEnterResponseNotify(ChatSession dispatcher, RoomEntry room, EnterRoomResponse p,
			int errCode) {
		this.dispatcher = dispatcher;
		this.room = room;
		this.packet = p;
		code = errCode;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final TaldelorRoomListener listener : dispatcher.roomListeners) {
				try {
					// The id is prefixed with "n" by string concatenation, so message id 42
					// reaches listeners as "n42".
					listener.onEnterRoom(dispatcher.account.getAppKey(),
							dispatcher.account.getUsername(),
							room.room,
							"n" + packet.getMessageId(),
							code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
