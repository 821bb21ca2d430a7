/*
 * Collects free-text feedback and submits it when the submit button is tapped. The click goes
 * through bindBackButton, which checks the text first. An empty entry shows a toast; otherwise a
 * DataHandler is created with a FeedBackSubmitLoader bound to this activity.
 */
package com.zenvinor.beauty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.DataHandler;
import com.zenvinor.beauty.util.ToastUtils;

public class CenterSettingFeedBackActivity extends BaseActivity implements View.OnClickListener{
	private TextView submitButton;
	EditText feedbackInput;
	@Override
	protected void initData() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void initView() {
		TextView titleView = (TextView) findViewById(R.id.tv_top_title);
		submitButton = (TextView) findViewById(R.id.submit_bable_Button);
		feedbackInput = (EditText) findViewById(R.id.et_feedback_text);
		titleView.setText("用户反馈");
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
	/**
	 * The DataHandler is created and not stored, and nothing else in this class refers to it after
	 * construction.
	 */
	private void bindBackButton() {
		if(isInputValid()){
			// 请求后台操作
			new DataHandler(context, new FeedBackSubmitLoader(this));
		}
	}
	/**
	 * Looks the input up again by id rather than using the feedbackInput field. Because the text
	 * is trimmed, input made only of spaces counts as empty.
	 */
	private boolean isInputValid(){
		boolean result = true;
		EditText editText = (EditText) findViewById(R.id.et_feedback_text);
		String content   = editText.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			ToastUtils.showCustomeToast(context, "还没有输入反馈哦...");
			result = false;
		}
		return result;
	}
}
