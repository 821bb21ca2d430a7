/*
 * The version-update screen. It labels the installed version as old or latest, and shows the
 * update button, based on flags and values held in AppConstants. When no version details are
 * stored there yet, it asks the update manager to run its check. Tapping the button hands off to
 * the update manager's notice and closes this screen.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.update.UpdateHelper;
import com.zenvinor.beauty.update.VersionUtils;

public class CenterSettingUpdateActivity extends BaseActivity implements View.OnClickListener{
	private TextView currentVersionText;
	private TextView updateContentText;
	private TextView latestVersionText;
	private TextView updateButton;
	@Override
	protected void initData() {
		setContentView(R.layout.activity_center_setting_update);
	}

	@Override
	protected void initView() {
		((TextView)findViewById(R.id.tv_top_title)).setText("版本更新");
		currentVersionText = (TextView) findViewById(R.id.tv_center_setting_update_current);
		updateContentText  = (TextView) findViewById(R.id.tv_center_setting_update_content);
		latestVersionText  = (TextView) findViewById(R.id.tv_center_setting_update_latest);
		updateButton = (TextView) findViewById(R.id.submit_bable_Button);
	}

	@Override
	protected void initListener() {
		// enabledFlag is set by the update check (update/VersionCheckHandler); it decides both
		// whether the button shows and how the current version is labelled.
		if(AppConstants.enabledFlag){
			updateButton.setVisibility(View.VISIBLE);
			currentVersionText.setText(VersionUtils.getMyAppVersionName(context) + "(旧版)");
		}else{
			updateButton.setVisibility(View.GONE);
			currentVersionText.setText(VersionUtils.getMyAppVersionName(context) + "(最新版)");
		}
		// If userNameValue is set, it and tokenValue fill the content heading and the
		// latest-version text. Otherwise a check is started and these two texts keep their layout
		// defaults.
		if(AppConstants.userNameValue != null){
			updateContentText.setText(AppConstants.userNameValue + "版本更新内容");
			latestVersionText.setText(AppConstants.tokenValue);
		}else{
			UpdateHelper.getUpdateManager().isNeedAppUpdate(context);
		}
	}

	@Override
	protected void initWidget() {
		updateButton.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.submit_bable_Button:
				// The notice is requested first and this activity finishes right after, so the
				// user returns to the previous screen behind it.
				UpdateHelper.getUpdateManager().showUpdateNotice(context, this);
				finish();
				break;
		}
	}
}
