/*
 * Tells profile screens whether they show the logged-in user's profile or another user's.
 */
package com.zenvinor.beauty;

public enum ProfileViewType {
	MYSelf, NotMYSelf,
}
