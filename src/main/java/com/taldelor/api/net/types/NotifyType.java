/*
 * Four kinds, wire values 0 (ENT_NOTICE) to 3.
 */
package com.taldelor.api.net.types;

/**
 * The ordinal is byte 0 of a notify payload and the type byte of a push notice (15101).
 */
public enum NotifyType {
	ENT_NOTICE, ENT_GROUP_INVITE, APPLY_JOIN_GROUP, RESP_APPLY_JOIN_GROUP
}
