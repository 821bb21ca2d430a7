/*
 * A one-method callback interface; implementers get no arguments and return nothing.
 */
package com.zenvinor.beauty.widget;

/**
 * Called when the user scrolls a DownToRefreshGridView down to its end.
 */
public interface DownToRefreshListener {

	public void onDownToRefresh();

}
