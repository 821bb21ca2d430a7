/*
 * New values go at the end, keeping MAN at 1 and WOMAN at 2.
 */
package com.taldelor.api.bean;

/**
 * The ordinal is the "sex" number of the user JSON, so NOT_SET must stay first.
 */
public enum TaldelorSex {
	NOT_SET, MAN, WOMAN
}
