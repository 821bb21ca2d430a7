/*
 * Binds a phone number using an SMS verification code. The BaseActivity hooks set the layout in
 * initData, look up views in initView and attach listeners in initWidget, so initView depends on
 * initData having run. One onClick routes the send-code button, the submit button and the header's
 * right button, and send-code and submit each validate input first. Any exit that goes through
 * finish may open LoginConsultActivity.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.DataLoadHandler;
import com.zenvinor.beauty.base.LoginUtils;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.VerifyResult;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.util.PriceFormatter;
import com.zenvinor.beauty.util.ToastUtils;

public class LoginBindPhoneActivity extends BaseActivity implements
		View.OnClickListener {
	EditText phoneEdit;
	EditText codeEdit;
	TextView sendCodeButton;
	ServerApi loadingDialog;
	Context context7;

	private TextView bindButton;
	private TextView neverRemindButton;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_login_bind_phone);
		context7 = this;
		loadingDialog = new ServerApi(context7);
	}

	@Override
	protected void initView() {
		TextView tittleText = (TextView) findViewById(R.id.header_title);
		neverRemindButton = (TextView) findViewById(R.id.header_right);
		tittleText.setText("绑定手机号");
		neverRemindButton.setText("不再提醒");
		phoneEdit = (EditText) findViewById(R.id.bind_phone_number);
		codeEdit = (EditText) findViewById(R.id.bind_read_verify_code);
		sendCodeButton = (TextView) findViewById(R.id.bind_send_verify_code);
		bindButton = (TextView) findViewById(R.id.submit_button);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initWidget() {
		sendCodeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		neverRemindButton.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// A code is requested only when checkPhoneValid accepts the trimmed number.
		case R.id.bind_send_verify_code:
			boolean valid = this.checkPhoneValid();
			if (valid) {
				this.sendVerifyCode();
			}
			break;
		case R.id.header_right:
			this.bindBackButton();
			break;
		case R.id.submit_button:
			// Submitting needs both fields non-empty; BindPhoneTask2 is given only this activity.
			boolean check = this.checkBindInput();
			if (check) {
				(new BindPhoneTask2(LoginBindPhoneActivity.this))
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		default:
			break;
		}

	}

	private void bindBackButton() {
		// The DataLoadHandler is built and not stored, with a BannedStateLoader tied to this
		// activity.
		new DataLoadHandler(context7, new BannedStateLoader(this));
	}

	/**
	 * State "000" shows the notice with CloseOnOkCallback. Any other state shows the notice with
	 * no callback.
	 */
	public void handlerBandUIData(VerifyResult result7) {
		String state = result7.state;
		String notice = result7.notice;
		if ("000".equals(state)) {// 000: success
			 UiHelper.getCustomEffectDialogOneButton(this, "提示",
			 notice, true, new CloseOnOkCallback(this));
		} else {// fail
			UiHelper.getCustomEffectDialogOneButton(this, "提示", notice, false,
					null);
		}
	}

	/**
	 * Both countdown helpers are created with this activity when the activity object is
	 * constructed.
	 */
	Runnable countdownRunnable = new CountdownRunnable3(this);
	Handler countdownHandler = new CountdownHandler2(this);

	private void sendVerifyCode() {
		// The button is disabled and relabelled before the request goes out, so further taps do
		// nothing until it is enabled again.
		sendCodeButton.setEnabled(false);
		sendCodeButton.setText("重发");
		String phone = phoneEdit.getText().toString().trim();
		LoginUtils.getCodeFromService(this, phone, new SmsCodeCallback(this));

	}

	private boolean checkPhoneValid() {
		String phone = phoneEdit.getText().toString().trim();
		// Validation and any error message come from setCheckUserPhoneOk; this method only
		// supplies the trimmed text.
		return PriceFormatter.setCheckUserPhoneOk(context7, phone);
	}

	/**
	 * Checks only for empty fields, phone before code, so with both empty only the phone toast
	 * shows; the number's format is checked only on the send-code path.
	 */
	private boolean checkBindInput() {
		boolean legal = false;
		String phoneNumber = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.showCustomeToast(context7, "请输入需要绑定的手机号");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtils.showCustomeToast(context7, "输入您收到的验证码");
		} else {
			legal = true;
		}
		return legal;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Any non-empty zixun value opens the consult screen; a null zixun does not.
	 */
	final void goToConsultIfNeeded() {
		// A null currentUser also skips the consult screen.
		if( null != AppState.currentUser && !TextUtils.isEmpty(AppState.currentUser.getZixun())) {
			ActivityNavigator.ActivityGoToRightOther(context7,
					LoginConsultActivity.class);
		}
	}
	
	/**
	 * onBackPressed closes through finish too, so the consult page follows once, whichever way this
	 * screen is left.
	 */
	@Override
	public void finish() {
		// The consult screen is started before super.finish closes this one.
		this.goToConsultIfNeeded();
		super.finish();
	}
}
