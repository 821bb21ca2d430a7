/*
 * Callbacks for the pull-down refresh and empty-data animations.
 */
package com.zenvinor.beauty.widget.refresh;

import android.view.View;

public interface DownRefreshAnimListener {
	
	public void onNoDataAnim(View layout);
	
	public void onDownRefreshAnim(View layout);

}
