/*
 * Two-outcome callback with one success method and one failure method.
 */
package com.zenvinor.beauty.nav;

public interface UpdateCallback
{
	void onSuccess();
	void onFail();
}
