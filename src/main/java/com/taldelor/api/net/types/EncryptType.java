/*
 * Two modes; UNECRYPT is ordinal 0 and ENCRYPT is 1.
 */
package com.taldelor.api.net.types;

/**
 * The ordinal travels in byte 0 of the packet header.
 */
public enum EncryptType {
	UNECRYPT, ENCRYPT
}
