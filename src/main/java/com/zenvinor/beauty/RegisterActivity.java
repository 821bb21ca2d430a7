/*
 * Runs the phone sign-up screen. The code button checks the phone length, disables itself and
 * starts SendSmsTask2. The submit button validates all three fields and then starts RegisterTask.
 * validateInput copies the trimmed inputs into phone, code and password, and code and password are
 * package-visible. Both tasks run on the thread-pool executor, so they can overlap.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.util.PriceFormatter;
import com.zenvinor.beauty.util.ToastUtils;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {

	String lastSentPhone = null;
	String lastSentCode = null;

	String lastError = null;
	String retryMessage = "请重试";

	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;

	private TextView submitView;
	TextView codeButton;

	ServerApi loadingDialog;

	private String phone;
	String code;
	String password;

	/**
	 * Both objects are created when the activity object is constructed, before any lifecycle
	 * callback runs.
	 */
	Runnable countdownRunnable = new CountdownRunnable2(this);
	Handler countdownHandler = new CountdownHandler(this);

	@Override
	protected void initData() {
		setContentView(R.layout.register_view);
		loadingDialog = new ServerApi(context);
	}

	@Override
	protected void initView() {

		phoneEdit = (EditText) findViewById(R.id.register_phoneEdit);
		codeEdit = (EditText) findViewById(R.id.register_codeEdit);
		passwordEdit = (EditText) findViewById(R.id.register_passwordEdit);

		submitView = (TextView) findViewById(R.id.registerNextStepBtn);
		codeButton = (TextView) findViewById(R.id.codeButton);

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initWidget() {
		codeButton.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registerNextStepBtn:
			bindBackButton();
			break;

		case R.id.codeButton:
			requestCode();
			break;
		}

	}

	/**
	 * This is the submit path: registration starts only when validateInput returns true.
	 */
	private void bindBackButton() {
		if (!this.validateInput()) {
			return;
		}

		this.doRegister();
	}

	private void doRegister() {

		new RegisterTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/**
	 * Checks run in order and only the first failure is toasted: empty phone, non-digit phone,
	 * phone format, length other than 11, empty code, empty password, then password length outside
	 * 6 to 20. For example, a five-character password passes the phone and code checks and stops
	 * at the last test.
	 */
	private boolean validateInput() {

		boolean ret = false;

		phone = phoneEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();

		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showCustomeToast(context, "请输入正确的手机号");
		} else if (!PriceFormatter.isNumberOK(phone)) {
			ToastUtils.showCustomeToast(context, "手机号码为全数字");
		} else if (!PriceFormatter.isTelPhoneOK(phone)) {
			ToastUtils.showCustomeToast(context, "请输入正确的手机号码");
		} else if (phone.length() != 11) {
			ToastUtils.showCustomeToast(context, "手机号码为11位");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtils.showCustomeToast(context, "请输入验证码");
		} else if (code.length() == 0) {
			ToastUtils.showCustomeToast(context, "请输入验证码");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.showCustomeToast(context, "请输入新密码");
		} else if (password.length() < 6 || password.length() > 20) {
			ToastUtils.showCustomeToast(context, "请输入6-20位的密码");
		} else {
			ret = true;
		}

		return ret;
	}

	private void requestCode() {
		// The raw field text is used here without trimming, unlike validateInput: an 11-digit
		// number with a trailing space has length 12 and is rejected.
		if (getPhoneText().length() != 11) {
			ToastUtils.showCustomeToast(context, "请输入正确的手机号");
			return;
		}
		// 设置不可点击
		codeButton.setEnabled(false);
		codeButton.setText("重发");
		sendCodeRequest();
	}

	private void sendCodeRequest() {
		new SendSmsTask2(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	final String getPhoneText() {
		EditText phoneEdit = ((EditText) findViewById(R.id.register_phoneEdit));
		return phoneEdit.getText().toString();
	}

}
