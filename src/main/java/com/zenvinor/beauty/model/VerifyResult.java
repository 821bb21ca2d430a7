package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * The reply of a phone binding step: state code, notice text and the sent code.
 */
public class VerifyResult implements Serializable {
	public String state;
	public String notice;
	public String vcode;
}
