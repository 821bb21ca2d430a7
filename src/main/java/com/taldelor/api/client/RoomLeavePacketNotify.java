/*
 * Runnable that reports leaving a room when only a response packet is at hand. It reads the room
 * from the attachment of the packet's parent at run time and passes status 0 to every room
 * listener while roomListeners is locked.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorRoomListener;
import com.taldelor.api.net.Packet;

final class RoomLeavePacketNotify implements Runnable {
	private ChatSession dispatcher;
	private Packet response;

	RoomLeavePacketNotify(ChatSession dispatcher, Packet p) {
		this.dispatcher = dispatcher;
		this.response = p;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final TaldelorRoomListener listener : dispatcher.roomListeners) {
				try {
					// The parent packet must exist and carry a RoomEntry attachment; otherwise the
					// failure is printed once for each listener.
					listener.onLeaveRoom(
							dispatcher.account.getAppKey(),
							dispatcher.account.getUsername(),
							((RoomEntry) response.getParent().getAttachment()).room,
							0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
