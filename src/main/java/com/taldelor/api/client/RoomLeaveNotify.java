/*
 * Runnable that tells every room listener the session left the room wrapped by a RoomEntry, always
 * with status 0. The roomListeners list stays locked while delivering, and a listener's exception
 * does not stop the others.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorRoomListener;

final class RoomLeaveNotify implements Runnable {
	private ChatSession dispatcher;
	private RoomEntry room;

	RoomLeaveNotify(ChatSession dispatcher, RoomEntry room) {
		this.dispatcher = dispatcher;
		this.room = room;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final TaldelorRoomListener listener : dispatcher.roomListeners) {
				try {
					listener.onLeaveRoom(dispatcher.account.getAppKey(),
							dispatcher.account.getUsername(),
							room.room,
							0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
