/*
 * There is only one value, so its ordinal, and therefore the platform byte of 15000, is always 0.
 */
package com.taldelor.api.net.model;

/**
 * The client platform; its ordinal is sent in the login request (15000).
 */
public enum Platform {
	ANDROID
}
