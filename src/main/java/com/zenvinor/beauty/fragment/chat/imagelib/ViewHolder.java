/*
 * Holds an album row's views, found once when AlbumAdapter inflates the row.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.widget.CheckBox;
import android.widget.TextView;

public class ViewHolder {
    public ChatImageView image;
    public CheckBox checkBox;
    public TextView nameText;
    public TextView countText;
}
