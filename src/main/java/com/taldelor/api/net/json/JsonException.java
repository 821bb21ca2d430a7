/*
 * Checked exception that keeps the org.json failure raised in JsonNode or JsonArrayNode as its
 * cause.
 */
package com.taldelor.api.net.json;

/**
 * Malformed JSON text, or a missing or mistyped member.
 */
public class JsonException extends Exception {
	private static final long serialVersionUID = 1L;

	public JsonException(Throwable cause) {
		super(cause);
	}
}
