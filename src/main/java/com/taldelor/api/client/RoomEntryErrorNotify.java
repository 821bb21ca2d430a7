/*
 * Runnable that passes a stored error code to each ChatCallback of the session through onError. It
 * iterates the callbacks list while holding the lock on roomListeners, not on callbacks.
 * Exceptions from a callback are printed and the loop continues.
 */
package com.taldelor.api.client;

import com.taldelor.api.bean.TaldelorRoom;

final class RoomEntryErrorNotify implements Runnable {
	private ChatSession dispatcher;
	private TaldelorRoom room;
	private RoomEntry entry;
	private int code;
	
	RoomEntryErrorNotify(ChatSession dispatcher, TaldelorRoom room, RoomEntry e,
			int err) {
		this.dispatcher = dispatcher;
		this.room = room;
		entry = e;
		code = err;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final ChatCallback listener : dispatcher.callbacks) {
				try {
					dispatcher.account.getAppKey();
					dispatcher.account.getUsername();
					TaldelorRoom currentRoom = room;
					RoomEntry currentEntry = entry;
					// Only the code reaches the callback; room and entry are not arguments of
					// onError.
					listener.onError(code);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
