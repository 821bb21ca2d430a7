/*
 * Declares two constants, SINGLE and ROOM, in this ordinal order.
 */
package com.taldelor.api.net.types;

public enum Scope {
    SINGLE,
    ROOM
}
