/*
 * Caches the icon and title views of one shortcut grid cell so they can be reused.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShortcutViewHolder {
    ImageView icon;
    TextView title;
}
