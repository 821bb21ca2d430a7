/*
 * Streams a response body into a local file while reporting each chunk to a progress listener,
 * then reports a final code to both the command's future and the listener. The public constructor
 * prepares the target file, and parseResponse copies the stream in reads of up to 1024 bytes.
 * notifyResult is where success (0) or failure (304) is published.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.TaldelorProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadCommand extends BaseCommand implements ResponseHandler {
	private File file = null;
	private TaldelorProgressListener listener;
	private String filePath = null;
	private String resourceName;
	private String resourceId;
	private int i = 0;
	private DownloadCommand(String commandName) {
		super(commandName);
	}

	public DownloadCommand(String resId, String resName, String appKey, String path,
			TaldelorProgressListener l) throws IOException {
		super(appKey);
		filePath = path;
		listener = l;
		// A null path is allowed: the body is still read and reported to the listener but written
		// nowhere.
		if (filePath != null) {
			file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
		}
		resourceName = resId;
		resourceId = resName;

	}

	@Override
	public final boolean parseResponse(InputStream inputStream, long len) {

		FileOutputStream fileOutputStream = null;
		try {
			int rev = 0;
			byte[] readbuf = new byte[1024];
			int total = 0;
			if (filePath != null)
				fileOutputStream = new FileOutputStream(file);
			while ((rev = inputStream.read(readbuf)) != -1) {
				if (filePath != null)
					fileOutputStream.write(readbuf, 0, rev);
				// total is the running byte count. With reads of 1024, 1024 and 452 bytes the
				// listener sees 1024, 2048 and then 2500, while len is passed unchanged.
				total += rev;
				if (listener != null)
					try {
						listener.onProgressUpdate(resourceName, resourceId,
								getCommandName(), filePath, len, total, readbuf, 0, rev);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
			if (filePath != null)
				fileOutputStream.flush();

			notifyResult(0);
		} catch (Exception e) {
			e.printStackTrace();
			notifyResult(304);
		} finally {

			if (fileOutputStream != null)
				try {
					fileOutputStream.close();
				} catch (IOException e) {
				}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return true;
	}

	@Override
	public final void onError(int statusCode) {
		notifyResult(304);
	}
	private void notifyResult(int code) {
		synchronized (this) {
			// The future is set before the listener is called, so a listener exception cannot
			// leave the future unset.
			getFuture().setCode(code);
		}
		if (listener != null) {
			try {
				listener.onDownloadRes(resourceName, resourceId,
						getCommandName(), filePath, code);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public final boolean isEnabled() {
		return false;
	}
	@Override
	public final void getContext() {
	}
}
