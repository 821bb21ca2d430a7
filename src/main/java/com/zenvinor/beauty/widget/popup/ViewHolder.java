/*
 * Caches a row's title view so getView avoids repeated lookups.
 */
package com.zenvinor.beauty.widget.popup;

import android.widget.TextView;

class ViewHolder {
	TextView titleView;
}
