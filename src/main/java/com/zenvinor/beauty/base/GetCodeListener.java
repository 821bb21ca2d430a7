/*
 * Receives the state code SendSmsTask got, or null on failure.
 */
package com.zenvinor.beauty.base;

public interface GetCodeListener {

	public void setGetCode(String code);
}
