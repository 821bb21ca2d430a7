/*
 * Caches the four child views of one activity row between getView calls.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityViewHolder {
	ImageView iconView;
    TextView nameView;
    TextView timeView;
    TextView joinView;
}
