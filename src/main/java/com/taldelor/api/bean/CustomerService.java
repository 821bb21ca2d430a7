/*
 * Being a TaldelorUser subclass, it equals and hashes by username and maps to TALDELOR_USER.
 */
package com.taldelor.api.bean;

/**
 * The customer-service account handed out by the RequestCs command.
 */
public class CustomerService extends TaldelorUser {
	private static final long serialVersionUID = 1L;

	public CustomerService(String username) {
		super(username);
	}
}
