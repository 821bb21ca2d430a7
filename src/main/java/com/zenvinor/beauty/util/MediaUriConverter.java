package com.zenvinor.beauty.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The file behind a picked picture's Uri.
 */
public class MediaUriConverter {

	private final Activity activity;

	public MediaUriConverter(Activity activity) {
		this.activity = activity;
	}

	// A content Uri is looked up in the media store; any other Uri names the file by its path.
	public File uri2File(Uri uri) {
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = activity.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst() && cursor.getString(0) != null) {
						return new File(cursor.getString(0));
					}
				} finally {
					cursor.close();
				}
			}
		}
		return new File(uri.getPath());
	}
}
