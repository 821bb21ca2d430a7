/*
 * Builds the order form for one deal: the order config for orderId is fetched in the background,
 * then product, express, phone, address and refund views are filled from it. Quantity edits,
 * whether typed or from plus and minus, recompute the total and enable the stepper buttons within
 * the config's min and per-user limits. The phone and address rows open picker activities whose
 * results update phoneNumber and the default address. Submit checks phone and address, then passes
 * the order fields to HuiConfirmOrderActivity. orderInfo is null until the fetch returns, and most
 * methods check it before acting.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.model.Address;
import com.zenvinor.beauty.model.ConfigResult;
import com.zenvinor.beauty.model.RelatedItem;
import com.zenvinor.beauty.util.ToastUtils;
import com.zenvinor.beauty.widget.animation.AnimationType;
import com.zenvinor.beauty.widget.animation.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class HuiSubmitOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleText, productTitleText;
	private TextView priceText, submitButton;
	private ImageView plusButton, minusButton, anytimeRefundIcon,
			expiredRefundIcon;
	private LinearLayout expressLayout, phoneLayout;
	EditText numberEdit;
	private TextView expressFeeText, expressNameText, totalText;
	private TextView phoneDisplayText, addressText, anytimeRefundText,
			expiredRefundText;
	private LinearLayout addressLayout, addressPickLayout;
	/**
	 * Server config; stays null until the background fetch completes, which is why bindBackButton,
	 * submitOrder and the address result all test it first.
	 */
	ConfigResult orderInfo;
	private RelatedItem selectedExpress;
	String orderId;
	/**
	 * phoneNumber holds the unmasked number and is set only inside maskPhone; addressId is
	 * assigned only in submitOrder, so the address picker receives null before the first submit.
	 */
	private String phoneNumber, buyNumber, totalPrice, addressId;
	ServerApi loadingHelper;

	private TextWatcher numberWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// Runs on every change to the count field, including the setText calls from plus and
		// minus, so the total and button states follow each edit.
		@Override
		public void afterTextChanged(Editable s) {
			bindBackButton();
		}
	};

	@Override
	protected void initData() {
		setContentView(R.layout.hui_submit_order_layout);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("id");
		loadingHelper = new ServerApi(context);
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.text);
		titleText.setText("立即购买");
		productTitleText = (TextView) findViewById(R.id.product_name);
		priceText = (TextView) findViewById(R.id.product_price);
		plusButton = (ImageView) findViewById(R.id.plus);
		minusButton = (ImageView) findViewById(R.id.minus);
		numberEdit = (EditText) findViewById(R.id.buy_count);
		expressLayout = (LinearLayout) findViewById(R.id.yunfei);
		expressFeeText = (TextView) findViewById(R.id.yunfei_price);
		expressNameText = (TextView) findViewById(R.id.yunfei_text);
		totalText = (TextView) findViewById(R.id.totalPrice);
		phoneLayout = (LinearLayout) findViewById(R.id.bind_phone_layout);
		phoneDisplayText = (TextView) findViewById(R.id.bind_phone);
		addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		addressPickLayout = (LinearLayout) findViewById(R.id.address_pick_layout);
		addressText = (TextView) findViewById(R.id.product_adress);
		anytimeRefundIcon = (ImageView) findViewById(R.id.anytime_refund_img);
		anytimeRefundText = (TextView) findViewById(R.id.anytime_refund_text);
		expiredRefundIcon = (ImageView) findViewById(R.id.expired_refund_img);
		expiredRefundText = (TextView) findViewById(R.id.expired_refund_text);
		submitButton = (TextView) findViewById(R.id.submit);

		// 柔和动画效果
		new ViewAnimator().startAnimation(submitButton, AnimationType.ALPHA);
	}

	@Override
	protected void initListener() {
		// Fetches the config on the shared thread pool; onPostExecute then applies it on the UI
		// thread.
		final AsyncTask<Void, View, ConfigResult> task = new AsyncTask<Void, View, ConfigResult>() {

			@Override
			protected ConfigResult doInBackground(Void... params) {
				ConfigResult result = loadingHelper
						.getOrderConfig(com.zenvinor.beauty.net.NetHelper
								.getGetOrderConfigParams(orderId));
				return result;
			}

			@Override
			protected void onPostExecute(
					com.zenvinor.beauty.model.ConfigResult result) {
				// The field must be set before fillOrderInfo, because bindBackButton inside it
				// reads the field, not the parameter, and does nothing while the field is null.
				orderInfo = result;
				fillOrderInfo(result);
				super.onPostExecute(result);
			}

		};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Copies the config into the views; a null result skips every block and keeps the layout
	 * defaults. The total is recalculated after the express block so the chosen fee is included.
	 */
	void fillOrderInfo(ConfigResult orderInfo) {

		if (orderInfo != null && orderInfo.getData() != null) {
			if ("express".equals(orderInfo.getData().getDelivery())) {
				expressLayout.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.VISIBLE);
				// the first express option is selected by default
				if (orderInfo.getOther().getExpress() != null
						&& orderInfo.getOther().getExpress().size() != 0) {
					selectedExpress = orderInfo.getOther().getExpress().get(0);
					expressNameText.setText(orderInfo.getOther().getExpress()
							.get(0).getName());
					// This fee text is what calculateTotalPrice parses as the express cost.
					expressFeeText.setText(orderInfo.getOther().getExpress()
							.get(0).getRelate_data());
				}
			}
		}

		bindBackButton();

		// Only a non-empty phone is masked; maskPhone also stores the raw number that
		// validateOrder requires.
		if (orderInfo != null && orderInfo.getOther().getPhone() != null
				&& !orderInfo.getOther().getPhone().equals("")) {
			phoneDisplayText.setText(maskPhone(orderInfo.getOther().getPhone()));
		}
		if (orderInfo != null && orderInfo.getOther().getDef() != null
				&& orderInfo.getOther().getDef().size() != 0) {
			Address address = orderInfo.getOther().getDef().get(0);

			// Shown as province, area, city and street joined by single spaces; a null part
			// appears as the text "null".
			addressText.setText(new StringBuilder(String.valueOf(address.getProvince()))
					.append(" ").append(address.getArea()).append(" ")
					.append(address.getCity()).append(" ")
					.append(address.getStreet()).toString());
		}
		// Refund views change only on exactly "Y"; any other value keeps the layout's default icon
		// and text.
		if (orderInfo != null && orderInfo.getData().getAllowrefund() != null
				&& "Y".equals(orderInfo.getData().getAllowrefund())) {
			anytimeRefundIcon.setImageResource(R.drawable.hui_dui);
			anytimeRefundText.setText("支持随时退款");
		}
		if (orderInfo != null && orderInfo.getData().getOutdatefun() != null
				&& "Y".equals(orderInfo.getData().getOutdatefun())) {
			expiredRefundIcon.setImageResource(R.drawable.hui_dui);
			expiredRefundText.setText("支持过期退款");
		}
		if (orderInfo != null && orderInfo.getData().getTitle() != null) {
			productTitleText.setText(orderInfo.getData().getTitle());
		}
		if (orderInfo != null && orderInfo.getData().getTeam_price() != null) {
			priceText.setText(orderInfo.getData().getTeam_price());
		}
	}

	@Override
	protected void initWidget() {
		phoneLayout.setOnClickListener(this);
		addressPickLayout.setOnClickListener(this);
		numberEdit.addTextChangedListener(numberWatcher);
		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {

	}

	/**
	 * Recomputes the total and sets the stepper buttons. Minus is disabled at or below min_number;
	 * plus is disabled at or above per_number, and a null or "-1" per_number means no upper limit.
	 * Example: min "1", per "5": count 1 disables minus, count 5 disables plus, count 3 enables
	 * both.
	 */
	final void bindBackButton() {
		if (orderInfo != null) {
			int currentBuy = this.getBuyNumber();
			String total = String.format("%.2f", this.calculateTotalPrice());
			totalText.setText(total);

			if (currentBuy <= Integer.valueOf(orderInfo.getData()
					.getMin_number()).intValue()) {
				minusButton.setEnabled(false);
			} else {
				minusButton.setEnabled(true);
			}
			if (orderInfo != null
					&& orderInfo.getData().getPer_number() != null
					&& !orderInfo.getData().getPer_number().equals("-1")) {
				if (currentBuy >= Integer.valueOf(
						orderInfo.getData().getPer_number()).intValue()) {
					plusButton.setEnabled(false);
				} else {
					plusButton.setEnabled(true);
				}
			} else {
				plusButton.setEnabled(true);
			}
		}
	}

	/**
	 * An empty field counts as 0; any other text must be a plain integer for Integer.valueOf.
	 */
	private int getBuyNumber() {
		int base = numberEdit.getText().toString().equals("") ? 0 : Integer
				.valueOf(numberEdit.getText().toString());
		return base;
	}

	/**
	 * Total is count × team_price + express fee text. Example: count 2, team_price "99.00", fee
	 * "10" gives 208.0, shown as "208.00". If either string fails to parse, the exception is
	 * printed and 0 is returned.
	 */
	private float calculateTotalPrice() {
		float result = 0;
		float num = this.getBuyNumber();
		try {
			result = num
					* Float.valueOf(orderInfo.getData().getTeam_price())
					+ Float.valueOf(expressFeeText.getText().toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Keeps the first three characters and everything from index 7 on, with "****" in place of the
	 * four between: "12345678901" becomes "123****8901". It also stores the unmasked number in
	 * phoneNumber; null or empty input returns "" and keeps the previous number.
	 */
	private String maskPhone(String phoneNum) {
		String maskedPhone = "";
		if (phoneNum == null || "".equals(phoneNum)) {
		} else {
			this.phoneNumber = phoneNum;
			maskedPhone = phoneNum.substring(0, 3) + "****"
					+ phoneNum.substring(7);
		}
		return maskedPhone.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plus:
			// setText fires numberWatcher, which already calls bindBackButton; the explicit call
			// repeats the same recomputation.
			numberEdit.setText(""
					+ (getBuyNumber() + 1));
			bindBackButton();
			break;
		case R.id.minus:
			numberEdit.setText(""
					+ (getBuyNumber() - 1));
			bindBackButton();
			break;
		case R.id.bind_phone_layout:
			// Sends the current unmasked number; the new one returns as "new_tel" in
			// onActivityResult.
			Intent phoneIntent = new Intent(context, HuiBindPhoneActivity.class);
			phoneIntent.putExtra(AppConstants.EXTRA_PHONE, phoneNumber);
			startActivityForResult(phoneIntent, AppConstants.REQUEST_BIND_PHONE);
			break;
		case R.id.address_pick_layout:
			Intent addressIntent = new Intent(context,
					HuiBindAddressList.class);
			addressIntent.putExtra(AppConstants.EXTRA_ADDRESS_ID, addressId);
			startActivityForResult(addressIntent, AppConstants.REQUEST_PICK_ADDRESS);
			break;
		case R.id.submit:
			submitOrder();
			break;
		}
	}

	/**
	 * Does nothing until the config is loaded and validation passes. It sends the displayed total
	 * text, the first default address id or "", and the first express option's fields or empty
	 * strings.
	 */
	private void submitOrder() {
		if (orderInfo != null && validateOrder()) {
			buyNumber = numberEdit.getText().toString();
			totalPrice = totalText.getText().toString();
			addressId = "";
			if (orderInfo != null && orderInfo.getOther() != null
					&& orderInfo.getOther().getDef() != null
					&& orderInfo.getOther().getDef().size() != 0) {
				addressId = orderInfo.getOther().getDef().get(0).getId();
			}
			Intent intent = new Intent(context, HuiConfirmOrderActivity.class);
			intent.putExtra("single", orderInfo.getData().getTeam_price());
			intent.putExtra("num", buyNumber);
			intent.putExtra("jifen", orderInfo.getData().getJifen());
			intent.putExtra("name", orderInfo.getData().getTitle());
			intent.putExtra("all", totalPrice);
			intent.putExtra("delivery", orderInfo.getData().getDelivery());
			intent.putExtra("id", orderId);
			intent.putExtra("address_id", addressId);
			intent.putExtra("tel", phoneNumber);
			if (orderInfo.getOther().getExpress() != null
					&& orderInfo.getOther().getExpress().size() != 0) {
				intent.putExtra("express_id", orderInfo.getOther().getExpress()
						.get(0).getId());
				intent.putExtra("express_name", orderInfo.getOther()
						.getExpress().get(0).getName());
				intent.putExtra("express_relate_data", orderInfo.getOther()
						.getExpress().get(0).getRelate_data());
			} else {
				intent.putExtra("express_id", "");
				intent.putExtra("express_name", "");
				intent.putExtra("express_relate_data", "");
			}
			startActivity(intent);
		}
	}

	/**
	 * A phone number is always required; express delivery also needs at least one default address.
	 * Each failure shows a toast and returns false.
	 */
	private boolean validateOrder() {
		boolean flag = false;
		// 电话合法性
		if (this.phoneNumber != null && !phoneNumber.equals("")) {
			if (orderInfo != null
					&& "express".equals(orderInfo.getData().getDelivery())
					&& (orderInfo.getOther().getDef() == null || orderInfo
							.getOther().getDef().size() == 0)) {
				// 地址为空 或者地址个数为0
				ToastUtils.showCustomeToast(context, "送货地址不能为空");
			} else {
				flag = true;
			}
		} else {
			ToastUtils.showCustomeToast(context, "手机号不能为空");
		}
		return flag;
	}

	/**
	 * A result without RESULT_OK or without data leaves all state unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == AppConstants.REQUEST_BIND_PHONE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String newPhoneNumber = data.getStringExtra("new_tel");
					phoneDisplayText.setText(maskPhone(newPhoneNumber));
				}
			}
		}
		if (requestCode == AppConstants.REQUEST_PICK_ADDRESS) {
			if (resultCode == RESULT_OK) {
				if (data != null && this.orderInfo != null) {
					// The picked address replaces the whole default list with one entry, so
					// submitOrder and validateOrder use it from now on.
					List<Address> addressList = new ArrayList<Address>();
					Address selectedAddress = new Address();
					selectedAddress.setId(data.getStringExtra("address_id"));
					selectedAddress.setProvince(data.getStringExtra("province"));
					// The "city" extra goes into setArea and "area" into setCity, so with the
					// display order province, area, city the line reads province, city extra, area
					// extra, street.
					selectedAddress.setArea(data.getStringExtra("city"));
					selectedAddress.setCity(data.getStringExtra("area"));
					selectedAddress.setStreet(data.getStringExtra("street"));
					addressList.add(selectedAddress);

					this.orderInfo.getOther().setDef(addressList);

					addressText.setText(new StringBuilder(String.valueOf(selectedAddress
							.getProvince())).append(" ")
							.append(selectedAddress.getArea()).append(" ")
							.append(selectedAddress.getCity()).append(" ")
							.append(selectedAddress.getStreet()).toString());
				}
			}
		}
	}

}
