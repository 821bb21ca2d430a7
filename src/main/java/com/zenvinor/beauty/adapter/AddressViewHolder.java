package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and the seven text views of one address row, so a recycled row needs no new
 * lookups.
 */
class AddressViewHolder {
	ImageView iconView;
    TextView nameView;
    TextView provinceView;
    TextView cityView;
    TextView areaView;
    TextView streetView;
    TextView mobileView;
    TextView zipcodeView;
}
