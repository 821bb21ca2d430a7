/*
 * Saves an image to a download folder by starting a SlideAnimFactory task on the thread pool. The
 * callback sits in a field that the task reads, so each call replaces it.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

/**
 * 进行图片下载到手机本地的辅助类
 */
public class ImageDownloader {

	final static String downloadDir = Environment.getExternalStorageDirectory() + "/meilishenqi/download";

	Context context;
	ImageSaveCallback callback;

	public ImageDownloader(Context context) {
		this.context = context;
	}

	public void download(String url, ImageSaveCallback callback) {
		this.callback = callback;
		new SlideAnimFactory(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
	}

}
