/*
 * appKey and username name the client that is reporting, so one listener can serve several users.
 */
package com.taldelor.api;

/**
 * Told the result of a login or logout; code 0 is success.
 */
public interface TaldelorLoginListener {
	public void onLogin(String appKey, String username, int code);

	public void onLogout(String appKey, String username, int code);
}
