/*
 * The change-password form. A tap on submit runs validateInput, which copies the three trimmed
 * inputs into the package-private fields and accepts them only if every check passes. On success a
 * ChangePasswordTask is started on the thread-pool executor, so several tasks can run at once if
 * submit is tapped repeatedly.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.util.ToastUtils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private TextView submitButton;
	/**
	 * Filled by validateInput on each submit, and package-private so other classes in the same
	 * package can read them.
	 */
	String oldPassword;
	String newPassword;
	String confirmPassword;
	@Override
	protected void initData() {
		setContentView(R.layout.activity_center_setting_password);
	}

	@Override
	protected void initView() {
		oldPasswordInput     = (EditText) findViewById(R.id.et_change_old_password);
		newPasswordInput     = (EditText) findViewById(R.id.et_change_new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.et_change_confirm_password);
		submitButton = (TextView) findViewById(R.id.submit_bable_Button);
	}

	@Override
	protected void initListener() {
	
	}

	@Override
	protected void initWidget() {
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.submit_bable_Button:
				bindBackButton();
				break;
		}

	}
	private void bindBackButton() {
		if(validateInput()){
			// 请求后台操作
			requestChange();
		}
	}
	
	String tempPassword = null;

	private void requestChange() {
		new ChangePasswordTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * The checks run in a fixed order and only the first failure shows a toast. Example: with an
	 * empty old password and mismatched new passwords, only the old-password message appears.
	 */
	private boolean validateInput(){
		boolean result = false;
		oldPassword = oldPasswordInput.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		if(TextUtils.isEmpty(oldPassword)){
			ToastUtils.showCustomeToast(context, "请输入旧密码");
		}else if(TextUtils.isEmpty(newPassword)){
			ToastUtils.showCustomeToast(context, "请输入新密码");
		}else if(TextUtils.isEmpty(confirmPassword)){
			ToastUtils.showCustomeToast(context, "请再次确认新密码");
		}else if(newPassword.length() < 6 || newPassword.length() > 20){
			ToastUtils.showCustomeToast(context, "密码长度必须大于6位小于20位");
		}else if(!newPassword.equals(confirmPassword)){
			ToastUtils.showCustomeToast(context, "两次输入的密码不一致");
		}else{
			result = true;
		}
		return result;
	}
}
