/*
 * Holds one order_item row's child views, stored as the row's tag by OrderListAdapter.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	 ImageView image;
     TextView titleView;
     TextView quantityView;
     TextView priceView;
     TextView actionView;
}
