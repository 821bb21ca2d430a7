/*
 * Receives progress and completion from FinalHttp's download on the notification path, redraws
 * notification id 1 and then hands the finished file to UpdateHelper.installApk.
 */
package com.zenvinor.beauty.update;

import android.support.v4.app.NotificationCompat;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadCallback extends AjaxCallBack<File> {
	final UpdateHelper manager;
	private final NotificationCompat.Builder builder;

	DownloadCallback(UpdateHelper mg, NotificationCompat.Builder mBuilder) {
		manager=mg;
		builder = mBuilder;
	}

	@Override
	public void onLoading(long total, long current) {
		// 调用进度条
		int progressfloat = (int) (current * 100 / total);
		// The percent above is current*100/total, so 512 of 2048 bytes gives 25; multiplying
		// before dividing keeps integer division from always yielding 0.
		builder.setProgress(100, progressfloat, false);
		manager.notificationManager.notify(1, builder.build());
		super.onLoading(total, current);
	}

	@Override
	public void onSuccess(File t) {
		builder.setContentTitle("下载完成").setProgress(0, 0, false).setOngoing(false);
		manager.notificationManager.notify(1, builder.build());
		manager.installApk(t);
		super.onSuccess(t);
	}
}
