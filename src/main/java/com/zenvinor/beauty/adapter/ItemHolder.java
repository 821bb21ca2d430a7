/*
 * Holds the image, name and description views of one list row.
 */
package com.zenvinor.beauty.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	ImageView imageView;
	TextView nameView;
	TextView descView;
}
