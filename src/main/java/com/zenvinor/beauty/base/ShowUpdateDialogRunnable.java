/*
 * Shows the main update dialog through UpdateHelper's manager with the current token, then stores
 * false under SHOW_UPDATE_FLAG.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.content.Context;

import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.nav.PreferenceUtils;
import com.zenvinor.beauty.update.UpdateHelper;

class ShowUpdateDialogRunnable implements Runnable {
    private final Context context;
    private final Activity activity;

    ShowUpdateDialogRunnable(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateHelper.getUpdateManager().showMainActivityDialog(
                context, activity,
                AppConstants.tokenValue);
        // Written after the dialog call, so the flag reads false once the dialog has been
        // requested.
        PreferenceUtils.saveBooleanData(
                context,
                AppConstants.SHOW_UPDATE_FLAG,
                false);
    }
}
