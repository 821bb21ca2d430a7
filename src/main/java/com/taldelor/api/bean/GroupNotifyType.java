/*
 * Reordering these constants changes which notify each type byte decodes to.
 */
package com.taldelor.api.bean;

/**
 * The ordinal is the type byte of a group info notify (15405).
 */
public enum GroupNotifyType {
	JOIN, LEAVE, KICKED, DISMISS
}
