/*
 * Background task that takes the bitmap FinalBitmap already caches for a URL and writes it as a
 * PNG to the download folder. The file is named by the URL's MD5 hex. The outcome goes to the
 * owner's callback on the main thread.
 */
package com.zenvinor.beauty.nav;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import net.tsz.afinal.FinalBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class SlideAnimFactory extends AsyncTask<String, Integer, Boolean> {
	
	final ImageDownloader owner;

	SlideAnimFactory(ImageDownloader owner) {
		this.owner = owner;
	}
	@Override
	protected Boolean doInBackground(String... args) {
		return saveBitmap(args);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}

	protected Boolean saveBitmap(String... args) {
		Bitmap bitmap = FinalBitmap.create(owner.context).getBitmapFromCache(args[0]);
		// A URL with no cached bitmap fails before any folder or file is touched.
		if(bitmap == null) {
			return false;
		}
		OutputStream os = null;
		File fileDir = new File(ImageDownloader.downloadDir);
		if(!fileDir.exists()) {
			fileDir.mkdirs();
		}
		// Each URL always maps to the same name, so saving it again overwrites the earlier file.
		File file = new File(ImageDownloader.downloadDir + "/" + Md5Util.MD5(args[0]));
		try {
			if(!file.exists()) {
				file.createNewFile();
			}
			os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if(os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}
	
	protected void notifyResult(Boolean result) {
		// When no callback is set, the result is dropped.
		if(owner.callback != null) {
			if(result) {
				owner.callback.onSuccess();
			} else {
				owner.callback.onFail();
			}
		}
	}

}
