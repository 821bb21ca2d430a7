/*
 * Callback that triggers a pull-up refresh.
 */
package com.zenvinor.beauty.widget.refresh;

public interface UpRefreshListener {

	public void upRefresh();
	
}
