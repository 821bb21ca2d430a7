/*
 * Receives DownloadTask's messages: 4 refreshes the progress bar and size text from fields the
 * task wrote, 3 reports missing storage, and 5 closes the dialog and opens the finished apk.
 */
package com.zenvinor.beauty.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
	final UpdateHelper manager;

	DownloadHandler(UpdateHelper mg) {
		manager=mg;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 下载完成
		case 5:
			manager.progressDialog.dismiss();
			// 安装应用
			manager.openDownloadedApk();
			break;
		// 无法下载安装文件
		case 3:
			manager.progressDialog.dismiss();
			Toast.makeText(manager.dialogContext,
					"无法下载安装文件，请检查SD卡是否挂载", 3000).show();
			break;
		// 设置下载进度
		case 4:
			manager.progressBar.setProgress(manager.progressPercent);
			manager.progressText.setText(manager.downloadedSize + "/" + manager.totalSize);
			break;
		}
	}
}
