/*
 * Resets a password by phone: the user enters an 11-digit number, asks for a code, then submits
 * the code and a new password. It uses the base package's BaseActivity hooks: initData sets the
 * layout, initView looks up the inputs and initWidget sets this as their click listener, so
 * initWidget needs initView to have run. Asking for a code disables the send button and starts
 * SendSmsTask3; submit checks all three fields and then starts ResetPasswordTask. The countdown
 * runnable and handler are created with this activity.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.util.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Both are built at construction and given this activity.
	 */
	Runnable countdownTask = new ResetCountdownRunnable(this);
	Handler countdownHandler = new ResetCountdownHandler(this);

	/** 手机输入框 */
	private EditText phoneInput;
	/** 验证码输入框 */
	private EditText codeInput;
	/** 新密码输入框 */
	private EditText newPasswordInput;
	/** 提交按钮 */
	private TextView submitButton;
	/** 发送验证码按钮 */
	TextView sendCodeButton;

	/**
	 * Trimmed inputs from the last validateInput call, which is the only place they are set.
	 */
	private String phone;
	String code;
	String newPassword;

	String savedPhone;
	String savedCode;

	String hint1 = null;
	String hint2 = null;
	String hint3 = null;
	String hint4 = null;
	String hint5 = null;
	String hint6 = null;

	/**
	 * 设置布局
	 */
	@Override
	protected void initData() {
		 setContentView(R.layout.activity_forget_password);
	}

	/**
	 * 初始化view
	 */
	@Override
	protected void initView() {
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		newPasswordInput = (EditText) findViewById(R.id.et_password);
		// btn_code is the submit button and btn_send_code the one that asks for a code.
		submitButton = (TextView) findViewById(R.id.btn_code);
		sendCodeButton = (TextView) findViewById(R.id.btn_send_code);
	}

	/**
	 * 初始化监听
	 */
	@Override
	protected void initListener() {

	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initWidget() {
		// Relies on initView having already found both buttons.
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 初始化其他操作
	 */
	@Override
	protected void initOthers() {
	}

	/**
	 * 发送验证码或提交
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_code:
			bindBackButton();
			break;
		case R.id.btn_code:
			submit();
			break;
		}
	}

	/**
	 * Only the length is checked: any 11 characters pass, and empty input has length 0 and fails.
	 * On success the button is disabled and relabelled before the request, so it can't be pressed
	 * again while the request runs.
	 */
	private void bindBackButton() {
		if (getPhoneText().length() != 11) {
			ToastUtils.showCustomeToast(context, "请输入正确的手机号");
		} else {
			sendCodeButton.setEnabled(false);
			sendCodeButton.setText("重发");
			sendCodeRequest();
		}
	}

	private void submit() {
		if (validateInput()) {
			resetPassword();
		}
	}

	/**
	 * Stops at the first broken rule and shows one toast; the three fields are stored even when a
	 * check fails. Example: a 5-character password is rejected, 6 passes, 21 is rejected.
	 */
	private boolean validateInput() {
		phone = phoneInput.getText().toString().trim();
		code = codeInput.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		boolean done = false;
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showCustomeToast(context, "请输入正确的手机号");
		} else if (phone.length() != 11) {
			ToastUtils.showCustomeToast(context, "手机号码为11位");
		} else if (TextUtils.isEmpty(code) || code.length() == 0) {
			ToastUtils.showCustomeToast(context, "请输入验证码");
		} else if (TextUtils.isEmpty(newPassword)) {
			ToastUtils.showCustomeToast(context, "请输入新密码");
		} else if (newPassword.length() < 6 || newPassword.length() > 20) {
			ToastUtils.showCustomeToast(context, "请输入6-20位的密码");
		} else {
			done = true;
		}
		return done;
	}
	
	private void resetPassword() {
		new ResetPasswordTask(this)
		.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void sendCodeRequest() {
		new SendSmsTask3(this)
		.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Reads the live phone text, trimmed, without storing it.
	 */
	final String getPhoneText() {
		return phoneInput.getText().toString().trim();
	}

}
