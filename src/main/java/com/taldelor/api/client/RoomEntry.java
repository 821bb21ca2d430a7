/*
 * Holds the client-side state for one room: the room bean, a label, kind, time, payload, sequence
 * number and joined/closed flags, plus voice-server and room-talk fields. Notifiers in this
 * package read its room field. Hashing delegates to the wrapped room, so the entry hashes the same
 * as its room.
 */
package com.taldelor.api.client;

import com.taldelor.api.bean.TaldelorRoom;

final class RoomEntry {
	public TaldelorRoom room;

	public String label;

	public int kind;
	public long time;
	public byte[] data;
	public long seq;
	public boolean joined = false;
	public boolean closed = false;
	private int pending;
	// voice room state (ChatSession)
	public long speakId = -1;
	public long voiceRoomId;
	public String serverName;
	public int serverIndex;
	public String voiceKey;
	public boolean loggedIn = false;
	public boolean loggingIn = false;
	// room talk (ApiClient)
	public long targetId;
	public byte[] token;
	public String senderName;

	public final long getRoomId() {
		return room.getRoomID();
	}

	/**
	 * Returns the wrapped room's hash; room must be non-null here and in getRoomId, or the call
	 * throws a NullPointerException.
	 */
	public final int hashCode() {
		return room.hashCode();
	}

	// Compares the wrapped room against the given object directly.
	public final boolean equals(Object other) {
		return room.equals(other);
	}
	
	public final TaldelorRoom getRoom() {
		return room;
	}
}
