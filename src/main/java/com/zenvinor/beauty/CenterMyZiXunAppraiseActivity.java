/*
 * Rating screen for a consultation. It reads the question id, doctor name, login flag and user id
 * from the launching intent, shows the doctor name in the title, and lets the user choose 1 to 5
 * stars. Each star tap redraws all five stars and sets rating. The submit button first checks that
 * the comment text is not empty, then creates a DataLoadHandler with an AppraiseSubmitCallback. If
 * the intent carried a login extra, setup also creates a DataLoadHandler with an
 * AppraiseLoginCallback.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.DataLoadHandler;
import com.zenvinor.beauty.util.ToastUtils;

/**
 * Description: 我要评价
 */
public class CenterMyZiXunAppraiseActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	private TextView submitButton;
	String questionId;
	String content;
	/**
	 * Defaults to 5, so the value stays 5 unless a star is tapped.
	 */
	int rating=5;
	String userId;
	private String doctorName;
	private String loginState;
	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_center_zixun_appraise);
		Intent intent=getIntent();
		questionId=intent.getStringExtra("qid");
		doctorName=intent.getStringExtra("name");
		loginState=intent.getStringExtra("login");
		userId=intent.getStringExtra("uid");
	}

	@Override
	protected void initView() {
		TextView title = (TextView) findViewById(R.id.toptitle_center);
		// Java string concatenation turns a missing name extra into the text null, which then
		// appears inside the quotes.
		title.setText("评价\""+doctorName+"\"");
		star1 = (ImageView) findViewById(R.id.imageView_1);
		star2 = (ImageView) findViewById(R.id.imageView_2);
		star3 = (ImageView) findViewById(R.id.imageView_3);
		star4 = (ImageView) findViewById(R.id.imageView_4);
		star5 = (ImageView) findViewById(R.id.imageView_5);
		submitButton = (TextView) findViewById(R.id.submit_button);
	}

	@Override
	protected void initListener() {
		// Only the presence of the login extra is tested; its value is never inspected.
		if(loginState!=null)
			checkLogin();
	}
	@Override
	protected void initWidget() {
		star1.setOnClickListener(this);
		star2.setOnClickListener(this);
		star3.setOnClickListener(this);
		star4.setOnClickListener(this);
		star5.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Stars 1 and 2 draw the chosen stars with star_1, stars 3 to 5 draw them with star_3, and
		// stars that are not chosen use star_2. For example, tapping star 4 sets stars 1 to 4 to
		// star_3, sets star 5 to star_2, and sets rating to 4.
		case R.id.imageView_1:
			star1.setImageResource(R.drawable.star_1);
			star2.setImageResource(R.drawable.star_2);
			star3.setImageResource(R.drawable.star_2);
			star4.setImageResource(R.drawable.star_2);
			star5.setImageResource(R.drawable.star_2);
			rating=1;
			break;
		case R.id.imageView_2:
			star1.setImageResource(R.drawable.star_1);
			star2.setImageResource(R.drawable.star_1);
			star3.setImageResource(R.drawable.star_2);
			star4.setImageResource(R.drawable.star_2);
			star5.setImageResource(R.drawable.star_2);
			rating=2;
			break;
		case R.id.imageView_3:
			star1.setImageResource(R.drawable.star_3);
			star2.setImageResource(R.drawable.star_3);
			star3.setImageResource(R.drawable.star_3);
			star4.setImageResource(R.drawable.star_2);
			star5.setImageResource(R.drawable.star_2);
			rating=3;
			break;
		case R.id.imageView_4:
			star1.setImageResource(R.drawable.star_3);
			star2.setImageResource(R.drawable.star_3);
			star3.setImageResource(R.drawable.star_3);
			star4.setImageResource(R.drawable.star_3);
			star5.setImageResource(R.drawable.star_2);
			rating=4;
			break;
		case R.id.imageView_5:
			star1.setImageResource(R.drawable.star_3);
			star2.setImageResource(R.drawable.star_3);
			star3.setImageResource(R.drawable.star_3);
			star4.setImageResource(R.drawable.star_3);
			star5.setImageResource(R.drawable.star_3);
			rating=5;
			break;
		case R.id.submit_button:
			if(bindBackButton()==true)
				submitAppraise();
			break;
		default:
			break;
		}
	}
	/**
	 *验证用户是否已输入评价内容 
	 */
	private boolean bindBackButton() {
		boolean result=false;
		EditText editText = (EditText) findViewById(R.id.editText_appraise);
		// Also stores the trimmed text in content, so the comment is captured at the moment of
		// submit. Text made only of spaces counts as empty and shows the prompt instead.
		content = editText.getText().toString().trim();
		if(TextUtils.isEmpty(content)==false){
			result=true;
		}
		else
			ToastUtils.showCustomeToast(context, "请输入您的评价内容");
		return result;
	}
	/**
	 * 提交评价
	 */
	private void submitAppraise(){
		new DataLoadHandler(context, new AppraiseSubmitCallback(this));
	}
	private void checkLogin(){
		new DataLoadHandler(context, new AppraiseLoginCallback(this));
	}
}
