/*
 * Shared click handler for popup rows. It turns a clicked row into a selection update and then
 * notifies the adapter's item listener.
 */
package com.zenvinor.beauty.widget.popup;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
	final PopupAdapter adapter;
    AdapterClickListener(PopupAdapter adapter) {
        this.adapter = adapter;
    }

	public void onClick(View v) {
		// The position comes from the plain tag that PopupAdapter.getView sets on each row.
		adapter.selectedPosition = (Integer) v.getTag();
		// Refreshes the selected name and redraws the list, so the highlight moves before the
		// listener is told.
		adapter.setSelectedPosition(adapter.selectedPosition);


		if(adapter.itemClickListener!=null){
			adapter.itemClickListener.onItemClick(v,
					adapter.selectedPosition);
		}

	}
}
