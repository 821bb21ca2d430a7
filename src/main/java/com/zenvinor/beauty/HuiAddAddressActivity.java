/*
 * Collects a new delivery address (name, phone, detail line, postcode, and province, city and
 * district) and saves it in the background. Setup runs through the BaseActivity hooks: initData
 * builds the picker and an empty RegionInfo, initView finds the views, initListener wires the
 * three region rows and fills their labels from region, and initWidget wires the save button.
 * onClick opens the picker for a region row, or for save runs validateInput and then
 * SaveAddressTask. The region labels are read back as text at save time, so what they show is what
 * gets validated.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.diary.zan.AddressPicker;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.model.RegionInfo;
import com.zenvinor.beauty.util.PriceFormatter;
import com.zenvinor.beauty.util.ToastUtils;

public class HuiAddAddressActivity extends BaseActivity implements View.OnClickListener{
	private EditText etName;//姓名
	private EditText etPhone;//手机号码
	private LinearLayout layoutProvince;
	private LinearLayout layoutCity;
	private LinearLayout layoutDistrict;
	private TextView tvProvince;
	private TextView tvCity;
	private TextView tvDistrict;
	private EditText etDetail;
	private EditText etPostcode;
	CheckBox cbDefault;
	private TextView btnSave;
	
	/**
	 * Opened by onClick for each region row; initialised in initData with its own new RegionInfo,
	 * separate from the region field.
	 */
	private AddressPicker addressPicker;
	String name;
	String phone;
	String detail;
	String postcode;
	String province;
	String city;
	String district;
	String street;
	
	String cityCode = null;
	String districtCode = null;
	String zipCode = null;
	private RegionInfo region;
	Context mContext;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_address_add);
		mContext = this;
		addressPicker = new AddressPicker(this);
		addressPicker.init(new RegionInfo());
		region = new RegionInfo();
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.head_text)).setText("新增收货人信息");
		etName = (EditText) findViewById(R.id.et_name);
		etPhone = (EditText) findViewById(R.id.et_phone);
		layoutProvince = (LinearLayout) findViewById(R.id.ll_province);
		layoutCity = (LinearLayout) findViewById(R.id.ll_city);
		layoutDistrict = (LinearLayout) findViewById(R.id.ll_district);
		tvProvince = (TextView) findViewById(R.id.tv_province);
		tvCity = (TextView) findViewById(R.id.tv_city);
		tvDistrict = (TextView) findViewById(R.id.tv_district);
		etDetail = (EditText) findViewById(R.id.et_detail_address);
		etPostcode = (EditText) findViewById(R.id.et_postcode);
		cbDefault = (CheckBox) findViewById(R.id.cb_default);
		btnSave = (TextView) findViewById(R.id.btn_save);
	}

	@Override
	protected void initListener() {
		
		// These read both the views and region, so initView and initData must already have run.
		bindBackButton();
		bindCity();
		bindDistrict();
	}
	
	private void bindBackButton() {
		layoutProvince.setOnClickListener(this);
		// A null province shows as empty text, which validateInput later rejects with "请输入省份".
		tvProvince.setText(region.getProvince() == null ? "" : region
				.getProvince());
	}
	
	private void bindCity() {
		layoutCity.setOnClickListener(this);
		tvCity.setText(region.getCity() == null ? "" : region.getCity());
	}
	
	private void bindDistrict() {
		layoutDistrict.setOnClickListener(this);
		tvDistrict.setText(region.getDistrict() == null ? "" : region
				.getDistrict());
	}


	@Override
	protected void initWidget() {
		btnSave.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_province:
			addressPicker.showProvince();
			break;
			
		case R.id.ll_city:
			addressPicker.showCity();
			break;
			
		case R.id.ll_district:
			addressPicker.showDistrict();
			break;
			
		case R.id.btn_save:
			submit();
			break;

		default:
			break;
		}
	}

	
	private void submit(){
		if(validateInput()){
			saveAddress();
		}
	}
	
	/**
	 * Runs SaveAddressTask with no parameters on the shared thread pool rather than the default
	 * serial executor; submit reaches it only after validateInput passes.
	 */
	private void saveAddress(){
		SaveAddressTask task = new SaveAddressTask(this);	
		task.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[0]);
	}
	
	
	/**
	 * Copies every field, trimmed, into the instance strings before any check, so they hold the
	 * latest input even when a check fails. Checks run in a fixed order and stop at the first
	 * failure with a toast: name, empty phone, PriceFormatter.isNumberOK,
	 * PriceFormatter.isTelPhoneOK, detail, postcode, then province, city and district. For
	 * example, a blank name with a blank phone reports only the name.
	 */
	private boolean validateInput(){
		name = etName.getText().toString().trim();
		phone = etPhone.getText().toString().trim();
		detail = etDetail.getText().toString().trim();
		postcode = etPostcode.getText().toString().trim();
		
		//地区信息
		province = tvProvince.getText().toString().trim();
		city = tvCity.getText().toString().trim();
		district = tvDistrict.getText().toString().trim();
		
		if(TextUtils.isEmpty(name)){
			ToastUtils.showCustomeToast(mContext, "请输入姓名");
			return false;
		}
		
		if(TextUtils.isEmpty(phone)){
			ToastUtils.showCustomeToast(mContext, "请输入电话");
			return false;
		}
		
		// The phone must pass both PriceFormatter checks; the empty check runs first, so they
		// never see an empty string.
		if(!PriceFormatter.isNumberOK(phone)){
			ToastUtils.showCustomeToast(mContext, "手机号码必须为11位全数字");
			return false;
		}
		
		if(!PriceFormatter.isTelPhoneOK(phone)){
			ToastUtils.showCustomeToast(mContext, "手机号码校验不正确");
			return false;
		}
		
		if(TextUtils.isEmpty(detail)){
			ToastUtils.showCustomeToast(mContext, "请输入详细地址");
			return false;
		}
		
		if(TextUtils.isEmpty(postcode)){
			ToastUtils.showCustomeToast(mContext, "请输入邮编");
			return false;
		}
		
		if(TextUtils.isEmpty(province)){
			ToastUtils.showCustomeToast(mContext, "请输入省份");
			return false;
		}
		
		if(TextUtils.isEmpty(city)){
			ToastUtils.showCustomeToast(mContext, "请输入城市");
			return false;
		}
		
		if(TextUtils.isEmpty(district)){
			ToastUtils.showCustomeToast(mContext, "请输入地区");
			return false;
		}
		
		return true;
	}

	
	
}
