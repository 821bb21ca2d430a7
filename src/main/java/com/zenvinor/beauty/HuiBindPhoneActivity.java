/*
 * Binds a new phone number using an SMS code. The send-code button needs only a non-empty new
 * number and starts BindPhoneTask; the bind button needs the new number and the code and starts
 * SendSmsTask. handlerUIData handles a code-request reply and, on "000", starts countdownRunnable,
 * whose messages smsHandler turns into the button's countdown text. handlerBandUIData handles the
 * bind reply and, on "000", returns the new number to the caller. Both handlers take a
 * VerifyResult whose state, and for binding its notice, decide the outcome.
 */
package com.zenvinor.beauty;

import android.content.Intent;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ConfirmCallback;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.model.VerifyResult;
import com.zenvinor.beauty.util.ToastUtils;

public class HuiBindPhoneActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvTitle;
	private EditText etPassword;// 登录密码
	private EditText etNewPhone;// 新手机号码
	private EditText etCode;// 验证码
	TextView btnSendCode;// 发送验证码
	private TextView btnBind;// 绑定
	ServerApi apiHelper;
	private String phone;
	String newPhone;
	private String password;
	String verifyCode;

	@Override
	protected void initData() {
		setContentView(R.layout.bind_phone);
		phone = getIntent().getStringExtra(AppConstants.EXTRA_PHONE);
		apiHelper = new ServerApi(context);
	}

	@Override
	protected void initView() {
		tvTitle = (TextView) findViewById(R.id.head_text);
		tvTitle.setText("绑定手机号");
		etPassword = (EditText) findViewById(R.id.et_password);
		etNewPhone = (EditText) findViewById(R.id.et_newphone);
		etCode = (EditText) findViewById(R.id.et_postcode);
		btnSendCode = (TextView) findViewById(R.id.send_code);
		btnBind = (TextView) findViewById(R.id.btn_address_update);
		
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initWidget() {
		btnSendCode.setOnClickListener(this);
		btnBind.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_code:
			// Only the new number is checked here; the password and code may still be blank.
			if (bindBackButton()) {
				new BindPhoneTask(this).execute();
			}
			break;
		case R.id.btn_address_update:
			if (validateBind()) {
				new SendSmsTask(this).execute();
			}
			break;
		default:
			break;
		}
	}

	private boolean bindBackButton() {
		newPhone = etNewPhone.getText().toString().trim();
		//未输入新手机号码
		if (TextUtils.isEmpty(newPhone)) {
			Toast.makeText(context, "请输入新号码", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}

	}

	private boolean validateBind() {
		// The new number is tested before the code, so with both blank only "请输入新号码" shows, as a
		// long toast.
		password = etPassword.getText().toString().trim();
		newPhone = etNewPhone.getText().toString().trim();
		verifyCode = etCode.getText().toString().trim();
		// 新手机号码和验证码都必须输入
		if (TextUtils.isEmpty(newPhone)) {
			Toast.makeText(context, "请输入新号码", Toast.LENGTH_LONG).show();
			return false;
		} else if (TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(context, "请输入验证码", Toast.LENGTH_LONG).show();
			return false;
		} else {
			return true;
		}
		
	}

	
	/**
	 * Counts down from 59 to 0 on a worker thread, posting one message per second so the handler
	 * updates the button text on the UI thread. Each press that gets a "000" reply starts one more
	 * thread.
	 */
	private Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {
			int second = 59;
			while (second >= 0) {
				// Post-decrement sends the current value first, so 60 messages go out, 59 down to
				// 0, about 996 ms apart, and the loop ends once second reaches -1.
				smsHandler.sendEmptyMessage(second--);
				try {
					Thread.sleep(996);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	};

	/**
	 * Handles the countdown: the button stays disabled while it runs, and the last message, 0,
	 * resets it.
	 */
	Handler smsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 0) {
				btnSendCode.setText(msg.what+"秒后重新发送");
				btnSendCode.setEnabled(false);
			} else {
				btnSendCode.setText(R.string.send_verify_code);
				// Both clickable and enabled are restored, so the button accepts the next press.
				btnSendCode.setClickable(true);
				btnSendCode.setEnabled(true);
			}
		}

	};
	/**
	 * Acts only on "000", "066" and "022"; any other state shows nothing and leaves the button as
	 * it is. The two failure cases re-enable the send button so the user can retry.
	 */
	public void handlerUIData(VerifyResult result){
		String alertMessage;
		String stateCode = result.state;
		
		if("000".equals(stateCode)){
			alertMessage = "短信码已发送，请注意接收";
			UiHelper.getCustomEffectDialogOneButton(this, "提示", alertMessage, false, null);
			new Thread(countdownRunnable).start();
		}else if("066".equals(stateCode)){
			alertMessage = "此手机号已被注册";
			ToastUtils.showCustomeToast(context, alertMessage);
			btnSendCode.setEnabled(true);
		}else if("022".equals(stateCode)){
			alertMessage = "发送短信需间隔2分钟";
			ToastUtils.showCustomeToast(context, alertMessage);
			btnSendCode.setEnabled(true);
		}
	}
	
	public void handlerBandUIData(VerifyResult result){
		String stateCode = result.state;
		String alertMessage = result.notice;
		if("000".equals(stateCode)){
			// the order form shows the newly bound number
			setResult(RESULT_OK, new Intent().putExtra("new_tel", newPhone));
			UiHelper.getCustomEffectDialogOneButton(this, "提示", alertMessage, true, new ConfirmCallback() {
				public void doStringAfterOK() {
					finish();
				}
			});
		}else{
			// On failure the server's notice is shown and the screen stays open.
			UiHelper.getCustomEffectDialogOneButton(this, "提示", alertMessage, false, null);
		}
		
	}
}
