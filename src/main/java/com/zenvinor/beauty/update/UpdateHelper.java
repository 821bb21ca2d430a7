/*
 * Coordinates in-app updating: a background version check, then either a dialog-driven download
 * with a progress bar or a notification-driven download, both ending in the system package
 * installer. State is shared with the helper classes through package fields such as cancelled, the
 * paths, the progress strings, notificationManager and dialogContext. isNeedAppUpdate must run
 * first, so that VersionCheckHandler has written the download URL and version into AppConstants
 * before either download begins.
 */
package com.zenvinor.beauty.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.util.ToastUtils;

import java.io.File;

import net.tsz.afinal.FinalHttp;

public class UpdateHelper {
	/**
	 * 更新检测,和更新器
	 */
	private static UpdateHelper instance;
	public Context context;
	Handler updateHandler;
	private Dialog dialog;

	/**
	 * Creates the shared instance on the first call and returns the same object afterwards.
	 */
	public static UpdateHelper getUpdateManager() {
		if (instance == null) {
			instance = new UpdateHelper();
		}
		return instance;
	}

	/**
	 * Stores the context that showUpdateNotice later uses for its toast and notification builder.
	 */
	public void isNeedAppUpdate(Context context) {
		this.context = context;
		if (isDownloadAllowed()) {
			int version = VersionUtils.getMyAppVersionIfNeedToUpdate(context);
			// The handler must be assigned before the thread starts, because CheckUpdateTask sends
			// to updateHandler unconditionally.
			updateHandler = new VersionCheckHandler(this, version, context);
			new Thread(new CheckUpdateTask(this)).start();
		}

	}

	// 始终允许检查更新
	private static boolean isDownloadAllowed() {
		return true;
	}

	/**
	 * 弹窗提示是否更新
	 */
	public void showUpdateDialog(Context context, String notifyMessage) {
		this.dialogContext = context;
		AlertDialog.Builder builder = null;
		// The themed builder is used only above API 10, because the two-argument constructor that
		// takes a theme exists only from API 11.
		if (VersionUtils.getSDKIntNum() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(context);
		}
		builder.setTitle("软件版本更新");
		builder.setMessage(notifyMessage);
		// 更新
		builder.setPositiveButton("立即更新", new UpdateClickListener(this,
				context));
		// 稍后更新
		builder.setNegativeButton("以后再说", new CancelUpdateListener(this));

		dialog = builder.create();
		dialog.show();
	}

	/**
	 * progressBar and progressText come from the layout inflated in showDownloadDialog; totalSize
	 * and downloadedSize are formatted strings that DownloadTask writes and DownloadHandler shows.
	 */
	Dialog progressDialog;
	ProgressBar progressBar;
	TextView progressText;
	String totalSize;
	String downloadedSize;
	Context dialogContext;

	/**
	 * 显示下载框
	 */
	void showDownloadDialog(Context context) {
		// The dialog is built and shown before the thread starts, because DownloadTask and
		// DownloadHandler dismiss it; both its cancel button and back press raise cancelled.
		AlertDialog.Builder builder = null;
		if (VersionUtils.getSDKIntNum() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(context);
		}
		builder.setTitle("正在下载新版本");
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_download_process, null);
		progressBar = (ProgressBar) v.findViewById(R.id.downloadProgress);
		progressText = (TextView) v.findViewById(R.id.downloadProgressText);
		builder.setView(v);
		builder.setNegativeButton("取消", new CancelDownloadListener(this));
		builder.setOnCancelListener(new DownloadCancelListener(this));
		progressDialog = builder.create();
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		startDownloadThread();
	}

	/**
	 * Set by the cancel listeners and polled by DownloadTask after each chunk; startDownloadThread
	 * resets it so a download can run again after a cancel.
	 */
	boolean cancelled = false;

	private Thread downloadThread;

	private void startDownloadThread() {
		cancelled = false;
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();

	}

	/**
	 * Filled by DownloadTask only when external storage is mounted: apkPath is the finished file,
	 * tempPath the in-progress one.
	 */
	String downloadDir = "";
	String apkPath = "";
	String tempPath = "";

	/**
	 * 下载APP
	 */
	private Runnable downloadRunnable = new DownloadTask(this);
	int progressPercent;

	/**
	 * 打开文件
	 */
	final void openDownloadedApk() {

		File file = new File(apkPath);
		if (file.exists()) {

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + file.toString()),
					"application/vnd.android.package-archive");
			dialogContext.startActivity(intent);
		}
	}

	/**
	 * handler 用来接收消息，来发送下载进度
	 */
	Handler messageHandler = new DownloadHandler(this);
	NotificationManager notificationManager;
	private Bitmap largeIcon;

	/**
	 * 通知保持更新
	 */
	public void showUpdateNotice(Context context, Activity activity) {

		// The toast uses this.context set by isNeedAppUpdate, whereas the notification service and
		// icon come from the context passed in here.
		this.dialogContext = context;

		ToastUtils.showCustomeToast(this.context, "通知栏已开始下载...");
		notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		largeIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher_notification);

		showDownloadNotification(context, activity);
	}

	/**
	 * 显示下载通知栏
	 */
	private void showDownloadNotification(Context context, Activity activity) {

		/**
		 * 可以点击进入App的Activity
		 */

		Intent activityIntent = new Intent(Intent.ACTION_MAIN);

		activityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The component name is the package name plus activity.getLocalClassName(); for example,
		// package a.b with local name ui.Main gives a.b.ui.Main.
		ComponentName componetName = new ComponentName(context.getPackageName(),
				context.getPackageName() + "." + activity.getLocalClassName());
		activityIntent.setComponent(componetName);
		activityIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				activityIntent, 0);

		final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this.context);

		mBuilder.setLargeIcon(largeIcon) // 设置下载的图标
				.setSmallIcon(R.drawable.ic_launcher_notification)
				.setTicker("悦颜通知栏开始下载").setContentInfo("App下载")
				.setOngoing(true).setContentIntent(contentIntent)
				.setAutoCancel(true).setContentTitle("悦颜")
				.setContentText(" " + AppConstants.userNameValue + "版本");// 设置下载文字信息

		// The URL is AppConstants.imagePathValue, which VersionCheckHandler sets when the server
		// version is equal to or newer than the installed one.
		downloadApk(mBuilder, AppConstants.imagePathValue);

	}

	/**
	 * 从服务器下载APK
	 */
	private void downloadApk(final NotificationCompat.Builder mBuilder, String apkUrl) {

		// Saves to temp.apk in the external storage root rather than DownloadTask's folder, and is
		// tried only when the card is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			new FinalHttp()
					.download(
							apkUrl,
							new File(Environment.getExternalStorageDirectory(),
									"temp.apk").getAbsolutePath(),
							new DownloadCallback(this, mBuilder));
		} else {
			Toast.makeText(dialogContext, "SD卡不可用,请检测SD卡",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 安装APK
	 */
	void installApk(final File file) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		dialogContext.startActivity(intent);
	}

	/**
	 * 在首页显示弹窗信息
	 */
	public void showMainActivityDialog(final Context context,
			final Activity activity, String notifyMessage) {
		// Shows a two-button dialog through UiHelper whose confirm callback, ShowNoticeTask,
		// starts the notification download with this context and activity.
		this.dialogContext = context;
		UiHelper.getCustomEffectDialogTwoButton(context, "版本升级",
				notifyMessage, false,
				new ShowNoticeTask(this, context, activity));

	}
}
