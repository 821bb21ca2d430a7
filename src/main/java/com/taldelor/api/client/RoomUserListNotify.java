/*
 * Runnable that gives every room listener a user-list result with the given room and code. It
 * always passes a new empty list and the fixed status 304, so listeners receive no users from this
 * path. The roomListeners list is locked for the loop.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorRoomListener;
import com.taldelor.api.bean.TaldelorRoom;

import java.util.ArrayList;

final class RoomUserListNotify implements Runnable {
	private ChatSession dispatcher;
	private TaldelorRoom room;
	private int code;
	
	RoomUserListNotify(ChatSession dispatcher, TaldelorRoom room, int code) {
		this.dispatcher = dispatcher;
		this.room = room;
		this.code = code;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final TaldelorRoomListener listener : dispatcher.roomListeners) {
				try {
					// A new empty list is built for each listener, so one listener adding to it
					// does not affect what the next listener receives.
					listener.onGetRoomUserList(dispatcher.account.getAppKey(),
							dispatcher.account.getUsername(),
							room,
							code,
							new ArrayList(),
							304);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
