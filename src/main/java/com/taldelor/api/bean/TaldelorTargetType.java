/*
 * Kind of a message target. getTargetType checks the three unrelated bean classes, so a
 * CustomerService maps to TALDELOR_USER.
 */
package com.taldelor.api.bean;

public enum TaldelorTargetType {
	TALDELOR_USER, TALDELOR_ROOM, TALDELOR_GROUP;

	/**
	 * Returns null for a target that is none of the three.
	 */
	public static TaldelorTargetType getTargetType(TaldelorTargetable target) {
		// A null target fails every instanceof check and ends as null.
		if (target instanceof TaldelorUser)
			return TALDELOR_USER;
		if (target instanceof TaldelorRoom)
			return TALDELOR_ROOM;
		if (target instanceof TaldelorGroup)
			return TALDELOR_GROUP;
		return null;
	}
}
