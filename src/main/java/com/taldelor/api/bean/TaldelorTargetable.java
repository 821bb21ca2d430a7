package com.taldelor.api.bean;

/**
 * Marks what a message can be sent to: a user, a room or a group.
 */
public interface TaldelorTargetable {
}
