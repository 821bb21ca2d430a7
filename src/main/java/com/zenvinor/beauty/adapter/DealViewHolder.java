/*
 * Holds one deal row's child views so getView can rebind a recycled row without repeating its
 * findViewById lookups.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DealViewHolder {

	ImageView cover;
	TextView titleText;
	TextView stockText;
	TextView summaryText;
	TextView teamPriceText;
	TextView marketPriceText;
	TextView salesText;
	LinearLayout bottomLayout;
	ImageView couponIcon;
	TextView orderCountText;
	TextView depositText;
}
