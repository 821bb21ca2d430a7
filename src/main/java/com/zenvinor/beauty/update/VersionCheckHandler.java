/*
 * Receives CheckUpdateTask's result on the handler's thread and turns it into global state:
 * AppConstants.enabledFlag says whether an update is offered, and the other AppConstants fields
 * receive the server's path, description, version and name for the download code.
 */
package com.zenvinor.beauty.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.util.ToastUtils;

class VersionCheckHandler extends Handler {
    final UpdateHelper manager;
    private final int versionCode;

    private final Context context;

    VersionCheckHandler(UpdateHelper mg, int versionCode,
	    Context context) {

	manager=mg;
	this.versionCode = versionCode;
	this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {

	switch (msg.what) {
	// 获取到版本信息
	case 2:
	    AppVersionInfo info = (AppVersionInfo)msg.obj;
	    // 版本相等
	    if (versionCode == info.getVersion()) {

		AppConstants.enabledFlag=false;
		AppConstants.imagePathValue = info.getPath();
		AppConstants.tokenValue = info.getDescription();
		AppConstants.userIdValue = info.getVersion() + "";
		AppConstants.userNameValue = info.getVersionName();
	    }
	    else if (versionCode > info.getVersion()) {
	    	AppConstants.enabledFlag=false;
	    }
	    else {
	    	AppConstants.enabledFlag=true;
	    	AppConstants.imagePathValue = info.getPath();
			AppConstants.tokenValue = info.getDescription();
			AppConstants.userIdValue = info.getVersion() + "";
			AppConstants.userNameValue = info.getVersionName();
	    }
	    break;
	case 6:
	    // Cases 6, 1 and 0 all disable the update and show a toast, which for case 6 is the
	    // server's own notice.
	    String noticeMessage = (String) msg.obj;
	    AppConstants.enabledFlag=false;
		ToastUtils.showCustomeToast(context, noticeMessage);
	    break;
	case 1:
	    AppConstants.enabledFlag=false;
	    ToastUtils.showCustomeToast(context, "数据请求错误");
	    break;
	case 0:
	    AppConstants.enabledFlag=false;
	    ToastUtils.showCustomeToast(context, "网络错误");
	    break;
	}
    }
}
