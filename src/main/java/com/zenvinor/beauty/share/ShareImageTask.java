/*
 * Prepares a share image off the UI thread, then sends it to one share channel picked by
 * shareType. onPreExecute fades in the activity's progress view. doInBackground loads or
 * compresses the image and saves it as a PNG cache file. onPostExecute fades the progress out,
 * calls the owner's weibo, QQ or Weixin helper, and starts the owner's exit animation on the share
 * view. resultBitmap is written on the worker thread and read on the UI thread afterwards, and
 * AsyncTask orders these steps.
 */
package com.zenvinor.beauty.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;
import com.zenvinor.beauty.nav.CacheFiles;
import com.zenvinor.beauty.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ShareImageTask extends AsyncTask {
	private Bitmap resultBitmap;
	/**
	 * 0 selects weibo, 1 selects QQ with the file path, 2 selects Weixin with true, and 3 selects
	 * Weixin with false; any other value shares nothing.
	 */
	private int shareType;
	private String title;
	private String imageUrl;
	private String description;
	private String link;
	private boolean useBitmap;
	private Bitmap sourceBitmap;
	private View anchorView;
	final ShareHelper owner;

	/**
	 * The parameter order is title, imageUrl, text; values are stored by position, so callers must
	 * pass them in this order.
	 */
	public ShareImageTask(ShareHelper owner, int type, View view,
			String title, String imageUrl, String text, String link,
			boolean flag, Bitmap bitmap) {
		this.owner = owner;
		this.shareType = type;
		this.anchorView = view;
		this.title = title;
		this.imageUrl = imageUrl;
		this.description = text;
		this.link = link;
		this.useBitmap = flag;
		this.sourceBitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		View view = owner.activity
				.findViewById(R.id.progress);
		Animation fadeIn = new FadeInAnim().getAnim(view);
		view.startAnimation(fadeIn);
	}

	// Loads or compresses the image, writes it as PNG to the next cache file and returns its path
	protected String saveBitmapToCache(String... params) {
		String path = null;
		// When useBitmap is false, the image is loaded from imageUrl through
		// BitmapUtils.getUrlBitmap with 300; when true, sourceBitmap is compressed with 300. A
		// missing input returns null at once and leaves resultBitmap null.
		if (!useBitmap) {
			if (this.imageUrl == null) {
				return path;
			}
			resultBitmap = new BitmapUtils(owner.activity)
					.getUrlBitmap(this.imageUrl, 300);
		} else {
			if (this.sourceBitmap == null) {
				return path;
			}
			resultBitmap = new BitmapUtils(owner.activity).compressBitmap(
					this.sourceBitmap, 300);
		}

		FileOutputStream outputStream = null;
		File imageFile = CacheFiles.getNextCacheFile();
		try {
			outputStream = new FileOutputStream(imageFile);
			// PNG is lossless, so the quality of 100 has no effect. path is set only after
			// compress, so a failed open leaves it null.
			resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			path = imageFile.getPath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file handle whether compress ran or the open failed.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return path;
	}

	protected void onShareFinished(String result) {
		View view = owner.activity
				.findViewById(R.id.progress);
		Animation outAnim = new FadeOutAnim().getAnim(view);
		view.startAnimation(outAnim);
		// Only case 1 uses the cache file path; the other channels take resultBitmap, which is
		// still null when saving returned early.
		switch (shareType) {
		case 0:
			owner.weiboShare.share(title, resultBitmap, link, true);
			break;
		case 1:
			owner.qqShare.share(title, result, description, link,
					true);
			break;
		case 2:
			owner.weixinShare.share(title, resultBitmap, link,
					true);
			break;
		case 3:
			owner.weixinShare.share(title, resultBitmap, link,
					false);
			break;
		}
		// The exit animation runs on the share view after any channel call, including when no
		// image was made.
		Animation anim = owner.createExitAnimation();
		View bg = owner.activity
				.findViewById(R.id.share);
		bg.startAnimation(anim);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Runs on the worker thread; params is the empty String array from executeOnExecutor, and
		// saveBitmapToCache does not read it.
		return saveBitmapToCache((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onShareFinished((String) result);
	}
}
