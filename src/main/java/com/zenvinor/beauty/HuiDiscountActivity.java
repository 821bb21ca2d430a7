/*
 * Takes a coupon code and submits it. The save button calls bindBackButton, which checks the entry
 * via validateCode and, if it is not blank, runs DiscountTask with no parameters on the shared
 * thread pool rather than the serial executor.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.model.CreditItem;

public class HuiDiscountActivity extends BaseActivity implements View.OnClickListener{

	private EditText etCode;
	private TextView btnSubmit;
	String code;
	String couponType;
	String couponName;
	CreditItem coupon;
	
	@Override
	protected void initData() {
		setContentView(R.layout.hui_discount_login);
	}

	@Override
	protected void initView() {
		etCode = (EditText) findViewById(R.id.et_discount_code);
		btnSubmit = (TextView) findViewById(R.id.btn_save);
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initWidget() {
		btnSubmit.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			bindBackButton();
			break;

		default:
			break;
		}
	}
	
	
	private void bindBackButton(){
		if(validateCode()){
			requestDiscount();
		}
	}
	
	private void requestDiscount(){
		DiscountTask task = new DiscountTask(this);
		task.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[0]);
	}
	
	private boolean validateCode(){
		// The trimmed code is stored in the code field before the check. A blank or
		// whitespace-only entry gets a long toast and no request.
		code = etCode.getText().toString().trim();
		if(TextUtils.isEmpty(code)){
			Toast.makeText(context, "请输入您收到的代金劵号码", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	
}
