// Stand-in for afinal's FinalHttp (net.tsz.afinal): download really fetches the url into the
// given file on a worker thread and reports progress, success and failure on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FinalHttp {
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns nothing and starts a fresh thread for each call, unlike afinal, whose download runs
	 * on a shared thread pool and hands back an HttpHandler that can stop the transfer.
	 */
	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch(url, new File(target), callBack);
			}
		}, "FinalHttp download").start();
	}

	private void fetch(String url, final File file, final AjaxCallBack<File> callBack) {
		int status = 0;
		try {
			URLConnection connection = new URL(url).openConnection();
			if (connection instanceof HttpURLConnection) {
				status = ((HttpURLConnection) connection).getResponseCode();
				if (status >= 400) {
					throw new IOException("HTTP " + status);
				}
			}
			final long total = connection.getContentLengthLong();
			long current = 0;
			int percent = -1;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					current += n;
					// Progress only when the length is known, once a percent.
					if (total > 0 && current * 100 / total != percent) {
						percent = (int) (current * 100 / total);
						final long done = current;
						handler.post(new Runnable() {
							@Override
							public void run() {
								callBack.onLoading(total, done);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(file);
				}
			});
		} catch (final IOException e) {
			final int errorNo = status;
			handler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onFailure(e, errorNo, e.getMessage());
				}
			});
		}
	}
}
