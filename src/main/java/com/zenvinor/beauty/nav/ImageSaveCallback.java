/*
 * Reports whether an image save succeeded or failed.
 */
package com.zenvinor.beauty.nav;

public interface ImageSaveCallback {

	void onSuccess();
	
	void onFail();
	
}
