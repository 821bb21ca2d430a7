/*
 * Shows the consult form, where a user types a question, may attach a photo and pick a project,
 * then submits. Views are found in initViews and wired in bindListeners, and the question hint
 * comes from the current user's zixun text. Picking a photo or a project opens another activity
 * for a result, and onActivityResult stores the outcome in projectName or picPath and updates the
 * matching view. Submitting needs a current user and a non-empty question before AskQuestionTask
 * runs.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseInitTitleActivity;
import com.zenvinor.beauty.base.LoginUtils;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectConstants;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.nav.KeyboardUtils;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.List;

public class LoginConsultActivity extends BaseInitTitleActivity implements
		View.OnClickListener {
	public Boolean isEnabled = true;
	private TextView neverRemindButton;
	private TextView closeButton;
	private TextView submitButton;
	private LinearLayout projectLayout;
	private LinearLayout backLayout;
	private EditText questionEdit;
	private ImageView picImage;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_login_consult);
		KeyboardUtils.hideEditTextInInflatView(this);
	}

	@Override
	protected void initViews() {
		TextView tittleText = (TextView) findViewById(R.id.header_title);
		neverRemindButton = (TextView) findViewById(R.id.header_right);
		closeButton = (TextView) findViewById(R.id.close_consult_page);
		submitButton = (TextView) findViewById(R.id.submit_button);
		projectNameText = (TextView) findViewById(R.id.project_name_text);
		tittleText.setText("咨询超级专家");
		neverRemindButton.setText("不再提醒");
		questionEdit = (EditText) findViewById(R.id.question_edit);
		projectLayout = (LinearLayout) findViewById(R.id.consult_choose_project);
		backLayout = (LinearLayout) findViewById(R.id.header_back);

		picImage = (ImageView) findViewById(R.id.question_photo);
	}

	@Override
	protected void initQuestionHint() {
		// Only an empty-string zixun is skipped; a null zixun still reaches setHint.
		if (AppState.currentUser != null
				&& !"".equals(AppState.currentUser.getZixun())) {
			questionEdit.setHint(AppState.currentUser.getZixun());
		}
	}

	@Override
	protected void bindListeners() {
		projectLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		picImage.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		neverRemindButton.setOnClickListener(this);
	}

	@Override
	protected void onDataLoaded() {
	}

	/**
	 * Filled by onActivityResult: projectName from the project picker, picPath from the photo
	 * picker.
	 */
	String projectName;
	TextView projectNameText;
	String picPath;

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.header_right:// 不再提醒
			// NeverNoticeCallback receives the service's answer for this activity.
			LoginUtils.getNeverNoticeService(this,
					new NeverNoticeCallback(this));
			break;
		case R.id.header_back:
			this.finish();
			break;
		case R.id.question_photo:// 添加照片
			Intent intent2 = new Intent(context,
					PicSelectActivity.class);
			// Request code 291 marks photo picks, and onActivityResult matches on it.
			intent2.putExtra(PicSelectConstants.CONFIG_KEY, 1);
			startActivityForResult(intent2, 291);
			break;
		case R.id.consult_choose_project:// 选择项目
			Intent intent = new Intent(this, ProjectAddActivity.class);
			// Request code 8888 marks project picks; the slide-in animation plays as the picker
			// opens.
			this.startActivityForResult(intent, 8888);
			this.overridePendingTransition(R.anim.slide_in_bottom,
					R.anim.slide_remain);
			break;
		case R.id.close_consult_page:
			this.finish();
			break;
		case R.id.submit_button:// 提交咨询
			this.submitConsult();

			break;
		}
	}

	private void submitConsult() {
		// Without a current user the login screen opens instead and nothing is sent.
		if (AppState.currentUser == null) {
			ActivityNavigator.ActivityGoToRightOther(this, LoginActivity.class);
		} else {
			// The question is trimmed, so whitespace alone counts as empty; AskQuestionTask is
			// given only this activity.
			String question1 = questionEdit.getText().toString().trim();
			if (TextUtils.isEmpty(question1)) {
				ToastUtils.showCustomeToast(context,
						"亲,先输入您想咨询的内容哦~");
			} else {
				(new AskQuestionTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Project results are taken whenever data is present, whatever the result code.
		if (requestCode == 8888 && data != null) {
			projectName = data.getStringExtra("result");
			projectNameText.setText(projectName);
		}
		// Photo results need RESULT_OK. Each returned image overwrites picPath, so with several
		// images the last one is kept and shown.
		if (requestCode == 291 && resultCode == Activity.RESULT_OK && data != null) {
			for (final ImageItem item : (List<ImageItem>) data
					.getSerializableExtra("images"))
			{
				this.picPath = item.path;
				// If loading the image throws, the default product picture is shown, but picPath
				// still holds the failed path.
				try {
		            UiHelper.getImageForChatFile(item.path, picImage, true);		
				} catch (Exception e) {
					e.printStackTrace();
					UiHelper.setBackDrawableAPI(context, picImage, R.drawable.default_product_img2x);
				}
			}
		}
		// The base result handling runs after both cases.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ActivityNavigator.setSldingLeaveAnim(this);
	}
	
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish on every close that goes through finish, including the header
		// back and close buttons.
		ActivityNavigator.setSldingLeaveAnim(this);
	}
}
