/*
 * Callbacks that ask whether an automatic update is needed and trigger a pull-down refresh.
 */
package com.zenvinor.beauty.widget.refresh;

import android.view.View;

public interface RefreshListener {

	/**
	 * 是否需要自动更新
	 */
	public boolean needUpdate(View view, int first, int visibleCount, int totalItemCount);
	
	
	public void downRefresh();
	
}
