/*
 * Callback for a clicked popup row and its position.
 */
package com.zenvinor.beauty.widget.popup;

import android.view.View;

public interface AdapterItemClickListener {
	public void onItemClick(View v,int itemPosition);
}
