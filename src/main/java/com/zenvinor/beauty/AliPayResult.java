/*
 * Reads the resultStatus value out of a payment result string once, at construction.
 */
package com.zenvinor.beauty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The payment SDK's result string, key={value} pairs separated by ';'; resultStatus "9000" is paid.
 */
public class AliPayResult {

	/**
	 * Captures everything between the braces, so an empty pair gives an empty status.
	 */
	private static final Pattern STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

	private String resultStatus;

	public AliPayResult(String rawResult) {
		Matcher m = STATUS.matcher(rawResult == null ? "" : rawResult);
		// With no match, or a null raw string, the status stays null.
		if (m.find()) {
			resultStatus = m.group(1);
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
