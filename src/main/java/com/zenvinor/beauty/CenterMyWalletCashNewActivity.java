/*
 * Form screen for adding a consumption record. It reads a name, phone, date and amount from four
 * inputs, lets the user pick an image for a preview, and on submit starts an ImageUploadTask on
 * the thread pool. Tapping the image area launches PicSelectActivity with request code 291 and a
 * config value of 1, and onActivityResult stores the chosen path and shows the preview. Submission
 * happens only after validateInput accepts every field.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.zenvinor.beauty.fragment.chat.imagelib.PicSelectConstants;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.List;

/**
 * Description: 添加消费明细，绿色
 */
public class CenterMyWalletCashNewActivity extends BaseActivity implements View.OnClickListener{
	EditText nameInput;
	private EditText phoneInput;
	private EditText consumeDateInput;
	private EditText consumeAmountInput;
	private ImageView pickImageView;
	private TextView submitButton;
	String name;
	String phone;
	String consumeDate;
	String consumeAmount;
	/**
	 * Starts as an empty string and holds it until an image comes back from the picker.
	 */
	String imagePath="";
	@Override
	protected void initData() {
		setContentView(R.layout.activity_center_wallet_new_get_cash);
	}

	@Override
	protected void initView() {
		TextView title=(TextView)findViewById(R.id.toptitle_center);
		title.setText("添加新消费");
		title.setTextColor(Color.parseColor("#68AC49"));
		nameInput=(EditText)findViewById(R.id.editText_name);
		phoneInput=(EditText)findViewById(R.id.editText_phone);
		consumeDateInput=(EditText)findViewById(R.id.editText_consume_date);
		consumeAmountInput=(EditText)findViewById(R.id.editText_consume_money);
		pickImageView=(ImageView)findViewById(R.id.imageView_add_money);
		submitButton=(TextView)findViewById(R.id.submit_button);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initWidget() {
		submitButton.setOnClickListener(this);
		pickImageView.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.submit_button:
				// validateInput also copies the trimmed texts into the name, phone, consumeDate
				// and consumeAmount fields, so they match the inputs whenever submitRecord runs.
				if(validateInput()==true)
					submitRecord();
				break;
			case R.id.imageView_add_money:
				bindBackButton();
				break;
			default:
				break;
		}
	}
	/**
	 * 打开图片选择界面
	 */
	private void bindBackButton(){
		Intent intent=new Intent(context,PicSelectActivity.class);
		intent.putExtra(PicSelectConstants.CONFIG_KEY, 1);
		// 291 is the request code that onActivityResult checks, so the two values must match.
		startActivityForResult(intent,291);
   	}
	/**
	 * 点击提交按钮，提交消费记录
	 */
	private void submitRecord(){
		new ImageUploadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * 验证用表单
	 */
	private boolean validateInput(){
		boolean result=false;
		 name=nameInput.getText().toString().trim();
	     phone=phoneInput.getText().toString().trim();
		 consumeDate=consumeDateInput.getText().toString().trim();
		 consumeAmount=consumeAmountInput.getText().toString().trim();
		// Fields are checked in order and only the first empty one is reported. For example, a
		// blank name and a blank phone show only the name prompt. Because the text is trimmed,
		// input made only of spaces counts as empty.
		if(TextUtils.isEmpty(name)){
			ToastUtils.showCustomeToast(context,"请输入姓名");
		}
		else if(TextUtils.isEmpty(phone)){
			ToastUtils.showCustomeToast(context,"请输入号码");
		}
		else if(TextUtils.isEmpty(consumeDate)){
			ToastUtils.showCustomeToast(context,"请输入消费日期");
		}
		else if(TextUtils.isEmpty(consumeAmount)){
			ToastUtils.showCustomeToast(context,"请输入消费金额");
		}
		else{
			result=true;
		}
		return result;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==291&&resultCode==Activity.RESULT_OK){
			List<ImageItem> list = (List<ImageItem>) data.getSerializableExtra("images");
			// When several images come back, each one overwrites imagePath, so the last item is
			// the path kept and the image left in the preview.
			for(ImageItem imageItem : list){
				imagePath=imageItem.path;
				UiHelper.getImageForChatFile(imagePath, pickImageView, true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
