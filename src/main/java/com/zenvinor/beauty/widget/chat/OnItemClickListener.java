/*
 * Callback receiving a chosen TipAction together with an int code.
 */
package com.zenvinor.beauty.widget.chat;

public interface OnItemClickListener {
	
	public void onItemClick(TipAction item, int what);

}
