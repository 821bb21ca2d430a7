/*
 * Declares the callbacks the notifier Runnables in this package invoke on a session's callbacks
 * list: a room event with flag and code, a room change, and an error code.
 */
package com.taldelor.api.client;

import com.taldelor.api.bean.TaldelorRoom;

public abstract interface ChatCallback {

	public abstract void onRoomEvent(final String appKey, 
			final String loginID, final TaldelorRoom room, final RoomEntry entry,long nFlag, final int code);
	public abstract void onRoomChanged(final RoomEntry entry);
	public abstract void onError(final int code);
}
