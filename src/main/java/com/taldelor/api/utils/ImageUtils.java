/*
 * Shrinks image bytes to fit a packet: decode, scale down, then re-encode as JPEG at falling
 * quality.
 */
package com.taldelor.api.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
	/** Thumbnails travel inside one packet, so they are kept under this size. */
	private static final int MAX_BYTES = 6000;
	/**
	 * Longest side in pixels of the scaled image.
	 */
	private static final int MAX_SIDE = 120;

	private ImageUtils() {
	}

	/**
	 * Returns the data unchanged when it is already small enough or is no image; otherwise a JPEG
	 * of at most 120 pixels a side, at falling quality until it fits.
	 */
	public static byte[] makeThumbnail(byte[] data) {
		if (data == null || data.length <= MAX_BYTES)
			return data;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null)
			return data;
		// Only ever shrinks: 640x480 gives 120/640 = 0.1875, so 120x90; an image within 120 keeps
		// scale 1.
		float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		// Math.max keeps each side at least 1, since a 1000x3 image would scale its height to 0.
		Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		byte[] result = data;
		// Tries quality 80, 60, 40 and 20, stopping at the first result of 6000 bytes or less; if
		// 20 is still larger, that JPEG is returned. The first pass always runs because data was
		// over the limit.
		for (int quality = 80; quality > 0 && result.length > MAX_BYTES; quality -= 20) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			small.compress(Bitmap.CompressFormat.JPEG, quality, out);
			result = out.toByteArray();
		}
		return result;
	}
}
