/*
 * Opens the full-size preview screen for an image URL, passed as the "url" extra, with the
 * slide-left transition.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.content.Intent;

import com.zenvinor.beauty.PreviewActivity;
import com.zenvinor.beauty.R;

public class ImageViewer {

	/**
	 * 查看图片大图
	 */
	public static void show(Activity context, String imageUrl) {
		Intent i = new Intent(context, PreviewActivity.class);
		i.putExtra("url", imageUrl);
		context.startActivity(i);
		context.overridePendingTransition(R.anim.enter_slide_left,
				R.anim.exit_slide_left);
	}

}
