/*
 * The settings menu screen. Five rows are bound in initView and all share this activity as their
 * click listener in initWidget. Four rows open another screen through ActivityNavigator (feedback,
 * version update, about us, privacy policy). The phone row instead opens a call dialog for a fixed
 * service number.
 */
package com.zenvinor.beauty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.nav.ActivityNavigator;

public class CenterSettingActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout feedbackLayout;
	private LinearLayout updateLayout;
	private LinearLayout phoneLayout;
	private LinearLayout aboutLayout;
	private LinearLayout privacyLayout;
	@Override
	protected void initData() {
		setContentView(R.layout.activity_center_setting);
	}

	@Override
	protected void initView() {
		((TextView)findViewById(R.id.tv_top_title)).setText("设置");
		feedbackLayout = (LinearLayout) findViewById(R.id.ll_center_setting_feedback);
		updateLayout   = (LinearLayout) findViewById(R.id.ll_center_setting_update);
		aboutLayout = (LinearLayout) findViewById(R.id.ll_center_setting_about);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_center_setting_phone);
		privacyLayout = (LinearLayout) findViewById(R.id.ll_center_setting_privacy);
	}

	@Override
	protected void initListener() {
	
	}

	@Override
	protected void initWidget() {
		// Every row routes to the single onClick below, which tells them apart by view id.
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		privacyLayout.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View view) {

		// Each case either navigates with the slide-in transition helper or shows the phone
		// dialog. An unknown id does nothing.
		switch (view.getId()) {
			case R.id.ll_center_setting_feedback:
				ActivityNavigator.ActivityGoToRightOther(context, CenterSettingFeedBackActivity.class);
				break;
			case R.id.ll_center_setting_update:
				ActivityNavigator.ActivityGoToRightOther(context, CenterSettingUpdateActivity.class);
				break;
			case R.id.ll_center_setting_phone:
				// Opens a dialog instead of a new activity, so the user stays on this screen.
				UiHelper.getCustomEffectPhoneDialog(context, "400-0000-000");
				break;
			case R.id.ll_center_setting_about:
				ActivityNavigator.ActivityGoToRightOther(context, CenterSettingAboutUsActivity.class);
				break;
			case R.id.ll_center_setting_privacy:
				ActivityNavigator.ActivityGoToRightOther(context, CenterSettingPrivacyPolicyActivity.class);
				break;
		}
	}
}
