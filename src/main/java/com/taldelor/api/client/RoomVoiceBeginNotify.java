/*
 * Runnable that reports the start of room voice to each ChatCallback through onRoomEvent. It
 * passes the room, its RoomEntry, the flag read from a RoomVoiceBeginResponse and the error code.
 * It iterates callbacks while holding the roomListeners lock, and exceptions are printed per
 * callback.
 */
package com.taldelor.api.client;

import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.net.packet.RoomVoiceBeginResponse;

final class RoomVoiceBeginNotify implements Runnable {
	private ChatSession dispatcher;
	private TaldelorRoom room;
	private RoomEntry entry;
	private RoomVoiceBeginResponse packet;
	private int code;
	
	RoomVoiceBeginNotify(ChatSession dispatcher, TaldelorRoom room, RoomEntry e,
			RoomVoiceBeginResponse p, int errCode) {
		this.dispatcher = dispatcher;
		this.room = room;
		this.entry = e;
		this.packet = p;
		code = errCode;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final ChatCallback listener : dispatcher.callbacks) {
				try {
					// The flag is read from the packet on each call, so the packet must be
					// non-null even when the code reports an error.
					listener.onRoomEvent(dispatcher.account.getAppKey(),
							dispatcher.account.getUsername(),
							room,
							entry,
							packet.getFlag(),
							code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
