/*
 * Turns a row click into a selected value. It looks up the clicked position in the same list the
 * adapter shows. When the item is one of the three name-bearing types, it stores the item on the
 * popup. It then passes popup.selectedItem to the ValueSelectListener if one is set. The popup is
 * not dismissed here.
 */
package com.zenvinor.beauty.widget.popup;

import android.view.View;

import com.zenvinor.beauty.model.IdNameItem;
import com.zenvinor.beauty.model.IdNamePair;
import com.zenvinor.beauty.model.IdNameSerial;

import java.util.List;

class SelectListener implements AdapterItemClickListener {
	final PopupMenu popup;
	private final List items;

    SelectListener(PopupMenu popup, List items) {
        this.popup = popup;
        this.items = items;
    }

	@Override
	public void onItemClick(View v, int itemPosition) {
		if (items.get(itemPosition) instanceof IdNameSerial) {
			IdNameSerial idNameSerial = (IdNameSerial) items.get(itemPosition);
			popup.selectedItem = idNameSerial;

		}

		if (items.get(itemPosition) instanceof IdNamePair) {
			IdNamePair idNamePair = (IdNamePair) items.get(itemPosition);
			popup.selectedItem = idNamePair;
		}
		if (items.get(itemPosition) instanceof IdNameItem) {
			IdNameItem idNameItem = (IdNameItem) items.get(itemPosition);
			popup.selectedItem = idNameItem;
		}

		// An item of another type leaves the previous selectedItem in place, and that older value
		// is passed on.
		if (popup.menuSelectListener != null) {
			popup.menuSelectListener.getValue(popup.selectedItem);
		}

	}
}
