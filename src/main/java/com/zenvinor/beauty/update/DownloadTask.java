/*
 * Downloads the apk from AppConstants.imagePathValue into external storage on the dialog path,
 * writing to a .tmp file and renaming it to .apk only when the stream ends. Progress strings and
 * the percent are stored on UpdateHelper and announced to DownloadHandler with message 4, and the
 * loop checks UpdateHelper.cancelled after every chunk. If the .apk already exists, no request is
 * made and the file is opened at once.
 */
package com.zenvinor.beauty.update;

import android.os.Environment;

import com.zenvinor.beauty.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class DownloadTask implements Runnable {
	final UpdateHelper manager;
	DownloadTask(UpdateHelper mg) {
		manager = mg;
	}
	@Override
	public void run() {
		// 下载要安装的apk 文件
		try {
			// 判断SD卡是否存在，并且是否具有读写权限
			String fileName="";
			String tempName="";
			// Both names embed AppConstants.userIdValue, which VersionCheckHandler fills with the
			// server version number, so a file saved for another version is not picked up.
			fileName = "YueYanMcsApp_" + AppConstants.userIdValue + ".apk";
			tempName = "YueYanMcsApp_" + AppConstants.userIdValue + ".tmp";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 获得存储卡的路径
				manager.downloadDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/YueYanMcsApp/Update/";
				File dir = new File(manager.downloadDir);
				// 目录不存在则创建文件夹
				if (!dir.exists()) {
					dir.mkdirs();
				}

				manager.apkPath = manager.downloadDir + fileName;
				manager.tempPath = manager.downloadDir + tempName;
			}
			// 判断apk路径是否已经定义
			if (manager.apkPath != null && manager.apkPath != "") {
				// 文件不存在才去下载
				File file = new File(manager.apkPath);
				if (!file.exists()) {
					File tempFile = new File(manager.tempPath);
					FileOutputStream fos = new FileOutputStream(tempFile);
					// 获得网络地址
					URL url = new URL(AppConstants.imagePathValue);
					// 获得网络连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件的大小
					int length = conn.getContentLength();
					// 获取文件的网络流
					InputStream in = conn.getInputStream();
					byte[] data = new byte[1024];
					int downloadedSize = 0;
					int readSize = 0;
					DecimalFormat format = new DecimalFormat("0.00");
					// Sizes are shown in megabytes with two decimals; for example, 3,145,728 bytes
					// gives 3.00MB.
					manager.totalSize = format.format((float) length / 1024 / 1024) + "MB";
					do {
						readSize = in.read(data);
						downloadedSize += readSize;
						manager.downloadedSize = format.format((float) downloadedSize / 1024 / 1024) + "MB";
						manager.progressPercent = (int) (((float) downloadedSize / length) * 100);
						manager.messageHandler.sendEmptyMessage(4);
						// A read of zero or less ends the loop, and renaming the temp file only
						// here means an interrupted or cancelled download never leaves a file
						// under the .apk name.
						if (readSize <= 0) {
							// 下载完成通知安装
							if (tempFile.renameTo(file)) {
								manager.messageHandler.sendEmptyMessage(5);
							}
							break;
						}
						fos.write(data, 0, readSize);
					} while (!manager.cancelled);
					fos.close();
					in.close();
				} else {
					manager.progressDialog.dismiss();
					manager.openDownloadedApk();
				}
			} else {
				manager.messageHandler.sendEmptyMessage(3);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
