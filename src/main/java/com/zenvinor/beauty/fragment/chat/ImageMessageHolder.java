/*
 * Row holder for image messages, adding the message image view to the shared avatar, name and time
 * views.
 */
package com.zenvinor.beauty.fragment.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.zenvinor.beauty.R;

class ImageMessageHolder extends MessageViewHolder {
	ImageView imageView;

	public ImageMessageHolder(View convertView) {
		super(convertView);
		imageView = (ImageView) convertView.findViewById(R.id.message_image);

	}

	/**
	 * Decodes thumbData into a bitmap; an empty or undecodable array yields null, which clears the
	 * image view.
	 */
	public void setImage(Context context, byte[] thumbData, byte[] orgData,
			String orgUrl) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(thumbData, 0,
				thumbData.length);
		imageView.setImageBitmap(bitmap);
	}
}
