/*
 * Caches the four views of one category grid cell, so a recycled cell skips findViewById.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryViewHolder {
    LinearLayout container;
    ImageView icon;
    TextView title;
    TextView count;
}
