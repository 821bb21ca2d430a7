package com.zenvinor.beauty.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * This install's version (the manifest's versionCode and versionName) and the Android version.
 */
public class VersionUtils {

	public static int getSDKIntNum() {
		return Build.VERSION.SDK_INT;
	}

	// The versionCode the update check compares with the server's.
	public static int getMyAppVersionIfNeedToUpdate(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getMyAppVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
