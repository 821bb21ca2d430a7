/*
 * Holds the state code and sessionClear value that LogoutCallback reads from a successful logout
 * reply. processData checks only the state.
 */
package com.zenvinor.beauty;

class LogoutResult{
	private String state;
	private String sessionClear;
	private final CenterDetailActivity activity;

	LogoutResult(CenterDetailActivity activity) {
		this.activity = activity;
	}

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getSessionClear() {
		return sessionClear;
	}
	public void setSessionClear(String sessionClear) {
		this.sessionClear = sessionClear;
	}
}
