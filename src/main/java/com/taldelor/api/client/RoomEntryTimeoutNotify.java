/*
 * Runnable that reports a room-entry timeout to each ChatCallback as the fixed error code 504
 * through onError. Like the other callback notifiers, it holds the roomListeners lock while
 * looping over the callbacks list and prints each callback's exception.
 */
package com.taldelor.api.client;

import com.taldelor.api.bean.TaldelorRoom;

final class RoomEntryTimeoutNotify implements Runnable {
	private ChatSession dispatcher;
	
	private TaldelorRoom room;
	private RoomEntry 	entry;
	
	RoomEntryTimeoutNotify(ChatSession dispatcher, TaldelorRoom room, RoomEntry e) {
		this.dispatcher = dispatcher;
		this.room = room;
		entry = e;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final ChatCallback listener : dispatcher.callbacks) {
				try {
					dispatcher.account.getAppKey();
					dispatcher.account.getUsername();
					TaldelorRoom currentRoom = room;
					RoomEntry currentEntry = entry;
					listener.onError(504);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
