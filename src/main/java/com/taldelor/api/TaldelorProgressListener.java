package com.taldelor.api;

/**
 * Progress and result of downloadRes.
 */
public interface TaldelorProgressListener {
	/**
	 * The new chunk is size bytes of data starting at index start; current out of total gives the
	 * overall progress.
	 */
	public void onProgressUpdate(String resId, String dashId, String url, String path, long current, long total,
			byte[] data, int start, int size);

	public void onDownloadRes(String resId, String dashId, String url, String path, int code);
}
