/*
 * A mutable group bean: only the id is set at construction, and every other field goes through its
 * setter. The owner is a TaldelorUser, so the whole group serializes.
 */
package com.taldelor.api.bean;

import java.io.Serializable;

/**
 * A chat group; its id is a decimal number kept as text.
 */
public class TaldelorGroup implements TaldelorTargetable, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text although numeric, and setGroupId can replace it.
	 */
	private String groupId;
	private String groupName;
	private String groupInfo;
	private int ownerType;
	private int approval;
	private TaldelorUser owner;
	private int limit;
	private String groupHead;

	public TaldelorGroup(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(String groupInfo) {
		this.groupInfo = groupInfo;
	}

	public int getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(int ownerType) {
		this.ownerType = ownerType;
	}

	public int getApproval() {
		return approval;
	}

	public void setApproval(int approval) {
		this.approval = approval;
	}

	public TaldelorUser getOwner() {
		return owner;
	}

	public void setOwner(TaldelorUser owner) {
		this.owner = owner;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setGroupHead(String groupHead) {
		this.groupHead = groupHead;
	}

	/**
	 * Yields "group-" plus the id, such as "group-42". There is no equals or hashCode override, so
	 * two objects with the same id stay distinct in sets and maps.
	 */
	@Override
	public String toString() {
		return "group-" + groupId;
	}
}
