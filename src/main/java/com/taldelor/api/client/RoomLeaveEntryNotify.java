/*
 * Runnable that reports leaving a room to every room listener. It passes the room held in the
 * given RoomEntry and a status of 0, with roomListeners locked for the loop and exceptions printed
 * per listener.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorRoomListener;

final class RoomLeaveEntryNotify implements Runnable {
	private ChatSession		dispatcher;
	private RoomEntry		room;

	RoomLeaveEntryNotify(ChatSession dispatcher, RoomEntry room) {
		this.dispatcher = dispatcher;
		this.room = room;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final TaldelorRoomListener listener : dispatcher.roomListeners) {
				try {
					listener.onLeaveRoom(dispatcher.account.getAppKey(), dispatcher.account.getUsername(),
							room.room, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
