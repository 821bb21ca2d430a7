/*
 * Runnable that delivers a fetched user list to every room listener with the room, code and status
 * given at construction. The roomListeners list is locked while delivering, and exceptions are
 * printed per listener.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorRoomListener;
import com.taldelor.api.bean.TaldelorRoom;

import java.util.ArrayList;

final class RoomUserListResultNotify implements Runnable {
	private ChatSession dispatcher;
	private TaldelorRoom room;
	private int code;
	private ArrayList users;
	private int status;

	RoomUserListResultNotify(ChatSession dispatcher, TaldelorRoom room, int code,
			ArrayList users, int errCode) {
		this.dispatcher = dispatcher;
		this.room = room;
		this.code = code;
		this.users = users;
		status = errCode;
	}

	public final void run() {
		synchronized (dispatcher.roomListeners) {
			for (final TaldelorRoomListener listener : dispatcher.roomListeners) {
				try {
					// All listeners receive the same ArrayList instance, so a change one listener
					// makes to it is visible to the listeners after it.
					listener.onGetRoomUserList(dispatcher.account.getAppKey(),
							dispatcher.account.getUsername(),
							room,
							code,
							users,
							status);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
