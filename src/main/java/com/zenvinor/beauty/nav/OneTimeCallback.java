/*
 * Callback run by OneTimeRunner the first time a key is seen.
 */
package com.zenvinor.beauty.nav;

public interface OneTimeCallback
{
	void onMyBusiness();
}
