/*
 * Unchecked, so SDK methods can throw it without declaring it; the message goes straight to
 * RuntimeException.
 */
package com.taldelor.api.exception;

/**
 * Thrown when the SDK is used before Taldelor.init.
 */
public class TaldelorInitializedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public TaldelorInitializedException(String message) {
		super(message);
	}
}
