/*
 * Eleven kinds with wire values 0 (EMT_TEXT) to 10 (EMT_MIX_RICH_TEXT); adding new ones at the end
 * keeps existing values.
 */
package com.taldelor.api.net.types;

/**
 * The ordinal is the wire value (packet type byte and the "msgType" of the HTTP lists), shared
 * with the server: do not reorder.
 */
public enum MessageType {
	EMT_TEXT, EMT_VOICEFILE, EMT_VOICEFILE_EX, EMT_PICEX, EMT_RICH_TEXT, EMT_NOTIFY, EMT_MULTI_MEDIA,
	EMT_MIX_TEXT, EMT_MIX_PICEX, EMT_MIX_VOICEFILE_EX, EMT_MIX_RICH_TEXT
}
