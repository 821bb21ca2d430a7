/*
 * Lists the two HTTP request methods, GET and POST.
 */
package com.zenvinor.beauty.base;

public enum HttpMethod {
	GET, POST
}
