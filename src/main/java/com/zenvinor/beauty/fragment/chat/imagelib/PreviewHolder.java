/*
 * Holds a grid cell's image view and checkbox so they are found once per cell.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import android.widget.CheckBox;

public class PreviewHolder {
    public ChatImageView image;
    public CheckBox checkBox;
}
