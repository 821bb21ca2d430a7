/*
 * Identity is roomID alone. It has no setter, so a room's hash never changes while the room sits
 * in a set or map.
 */
package com.taldelor.api.bean;

import java.io.Serializable;

/**
 * A chat room, equal to another by room id.
 */
public class TaldelorRoom implements TaldelorTargetable, Serializable {
	private static final long serialVersionUID = 1L;
	private long roomID;
	private boolean top;
	private int curUserCount;
	private String roomName;
	private int userLimit;
	private String icon;

	public TaldelorRoom(long roomID) {
		this.roomID = roomID;
	}

	public long getRoomID() {
		return roomID;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public void setCurUerCount(int curUserCount) {
		this.curUserCount = curUserCount;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setUserLimit(int userLimit) {
		this.userLimit = userLimit;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TaldelorRoom && ((TaldelorRoom) o).roomID == roomID;
	}

	@Override
	public int hashCode() {
		// Folds the long's two halves together as Long.hashCode does: roomID 5 gives 5, and roomID
		// 2^32 gives 1.
		return (int) (roomID ^ (roomID >>> 32));
	}

	/**
	 * Example: roomID 7 prints "room-7".
	 */
	@Override
	public String toString() {
		return "room-" + roomID;
	}
}
