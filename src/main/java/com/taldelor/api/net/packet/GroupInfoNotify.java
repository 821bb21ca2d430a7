/*
 * Describes a group change as a type, a group id and the names involved; getGroup and getUser
 * build beans from these, the user being the first name.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

import java.util.ArrayList;
import java.util.List;

/**
 * 15405, a change in a group: type is a GroupNotifyType ordinal; the first user name is the user
 * it is about, a kick also names who kicked.
 * Body, little-endian, in this order: type (u8), groupId (i64), a u8 count of user names
 * (u8-length UTF-8 each).
 */
public class GroupInfoNotify extends Packet {
	private int type;
	private long groupId;
	/**
	 * Starts empty, so getUser returns null rather than failing when neither setInfo nor parse has
	 * run.
	 */
	private List<String> userNames = new ArrayList<String>();

	public GroupInfoNotify(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setInfo(int type, long groupId, List<String> userNames) {
		this.type = type;
		this.groupId = groupId;
		// The caller's list is stored as given, so later changes to it show through getUserNames;
		// its size is written as one byte, so at most 255 names.
		this.userNames = userNames;
		getBuffer().put((byte) type);
		getBuffer().putLong(groupId);
		getBuffer().put((byte) userNames.size());
		for (String name : userNames)
			writeString(name);
	}

	@Override
	public void parse() {
		super.parse();
		type = readUnsignedByte();
		groupId = readLong();
		// A new list on each parse, so names don't accumulate across calls.
		userNames = new ArrayList<String>();
		for (int count = readUnsignedByte(); count > 0; count--)
			userNames.add(readString());
	}

	public int getType() {
		return type;
	}

	public long getGroupId() {
		return groupId;
	}

	public List<String> getUserNames() {
		return userNames;
	}

	public TaldelorGroup getGroup() {
		// The id becomes its decimal string; for example, 42 becomes "42".
		return new TaldelorGroup(String.valueOf(groupId));
	}

	/** The user the change is about, or null when none is named. */
	public TaldelorUser getUser() {
		return userNames.isEmpty() ? null : new TaldelorUser(userNames.get(0));
	}
}
