/*
 * Holds a text view and an image view together as public fields, both given to the constructor.
 */
package com.zenvinor.beauty;

import android.widget.ImageView;
import android.widget.TextView;

class TextImageHolder {

	public TextView textView;
	public ImageView imageView;

	public TextImageHolder(TextView textView, ImageView imageView) {

		this.textView = textView;
		this.imageView = imageView;
	}

}
