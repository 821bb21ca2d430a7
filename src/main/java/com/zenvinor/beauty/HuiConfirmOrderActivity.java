/*
 * Confirms a purchase, lets the user pay part of it with points, and pays the rest through AliPay.
 * A "pay_id" extra that is missing, empty or the text "null" means a new order: readIntent copies
 * goods, price, quantity, points, address and express from the intent, and the pay button runs
 * SubmitOrderTask. Otherwise initListener starts LoadOrderTask and the pay button starts
 * PayRunnable. The points field is watched so it never exceeds calcMaxJifen, and updateTotal
 * recomputes the payable amount at 100 points per unit of money. handPostToAliPay takes a created
 * order and either shows success for a zero amount or starts AliPayRunnable; payWithAliPay posts
 * the AliPay result to payHandler, which leads to showPaySuccess or a toast.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ConfirmCallback;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.GroupOrder;
import com.zenvinor.beauty.model.RelatedItem;
import com.zenvinor.beauty.util.PaySigner;
import com.zenvinor.beauty.util.ToastUtils;

import java.util.HashMap;

public class HuiConfirmOrderActivity extends BaseActivity implements View.OnClickListener{

	TextView tvGoodsName;//商品名称
	TextView tvSinglePrice;//单价
	TextView tvNum;//数量
	private LinearLayout layoutDelivery;
	private TextView tvRecipient;
	private TextView tvFreight;//运费
	TextView tvAllPrice;//合计
	private LinearLayout layoutJifen;
	private TextView tvJifenLabel;
	private LinearLayout layoutJifenInput;
	private TextView tvJifenValue;
	EditText etJifen;
	TextView tvJifen;//积分
	TextView tvJifenMoney;//积分折算金额（元）
	TextView tvPayAmount;//需支付金额
	private TextView btnPay;
	private ImageView ivWechat;
	TextView tvTotal;
    String addressId;//收货人ID
    String tel;
    String origin;
    String payId;
    String orderDesc;
    String orderNote;
    private String orderSn;
    
    String price;//单件商品价格
    String quantity;//购买数量
    String allPrice;//合计价格
    String jifen;//使用积分
    String goodsName;//商品名称
    String deliveryType;//配送方式
    String id;//商品id
    /**
     * Null unless the intent carried an "express_id" that is not the text "null"; setPayDataParams
     * then sends an empty express_id.
     */
    com.zenvinor.beauty.model.RelatedItem express;//快递方式
    ServerApi apiHelper;
    String existingPayId;//之前已生成的订单号
	private TextView tvTitle;
	
	private TextWatcher jifenWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Example: allPrice "100", no fixed deduction and jifen "500" give a maximum of 500,
			// so typing 800 is replaced by 500 with a toast.
			int maxJifen = calcMaxJifen();
			// clearing fires this watcher again, and an empty entry ends there
			if (maxJifen == 0) {
				if (s.length() != 0) {
					etJifen.setText("");
					ToastUtils.showCustomeToast(context, "您无需使用积分");
				}
			} else {
				if (etJifen.getText().toString().length() != 0) {
					// A value too large for an int is clamped to the maximum below.
					int inputJifen;
					try {
						inputJifen = Integer
								.parseInt(etJifen.getText().toString());
					} catch (NumberFormatException e) {
						inputJifen = Integer.MAX_VALUE;
					}
					if (inputJifen > maxJifen) {
						// Replacing the text fires this watcher again with the maximum, which
						// passes the check and runs updateTotal. The outer call then runs
						// updateTotal once more with the same value.
						etJifen.setText(String.valueOf(maxJifen));
						ToastUtils.showCustomeToast(context, "积分使用已达上限");
					}
				}
				updateTotal();
			}

		}
	};
	
	private Handler payHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {

			@SuppressWarnings("rawtypes")
			AliPayResult result = new AliPayResult((String) msg.obj);
			String resultStatus = result.getResultStatus();

			// Only what 1 is handled, the value payWithAliPay uses. Status "9000" leads to
			// showPaySuccess, and every other status only shows a toast.
			switch (msg.what) {
			case 1: {
				if (TextUtils.equals(resultStatus, "9000")) {
					showPaySuccess();
					
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtils.showCustomeToast(context, "支付结果确认中");
					} else if (TextUtils.equals(resultStatus, "4000")) {
						ToastUtils.showCustomeToast(context, "订单支付失败");
					} else if (TextUtils.equals(resultStatus, "6001")) {
						ToastUtils.showCustomeToast(context, "支付取消！");
					} else if (TextUtils.equals(resultStatus, "6002")) {
						ToastUtils.showCustomeToast(context, "支付失败");
					} else {
						ToastUtils.showCustomeToast(context, "支付失败");

					}
				}
				break;
			}
			default:
				break;
			}
		}
	};

	
	@Override
	protected void initData() {
		setContentView(R.layout.hui_confirm_order);
		
		apiHelper = new ServerApi(context);
		readIntent(getIntent());
	}

	private void readIntent(Intent data) {
		
		existingPayId = data.getStringExtra("pay_id");
		//若是新建订单，则要读取前面页面传来的数据
		if (existingPayId==null||existingPayId.equals("")||existingPayId.equals("null")) {
			 price = data.getStringExtra("single");
			 quantity = data.getStringExtra("num");
			 jifen = data.getStringExtra("jifen");
			 goodsName = data.getStringExtra("name");
			 allPrice = data.getStringExtra("all");
			 deliveryType = data.getStringExtra("delivery");
			 id = data.getStringExtra("id");
			 addressId = data.getStringExtra("address_id");
			 tel = data.getStringExtra("tel");
			 String expressId = data.getStringExtra("express_id");
			if(expressId != null && !"null".equals(expressId)){
				express = new RelatedItem();
				express.setId(expressId);
				express.setName(data.getStringExtra("express_name"));
				express.setRelate_data(data.getStringExtra("express_relate_data"));
			}
		}
		
	}

	@Override
	protected void initView() {
		tvTitle = (TextView) findViewById(R.id.head_text);
		tvGoodsName = (TextView) findViewById(R.id.tv_title);
		tvSinglePrice = (TextView) findViewById(R.id.tv_price);
		tvNum = (TextView) findViewById(R.id.tv_num);
		layoutDelivery = (LinearLayout) findViewById(R.id.layout_delivery);
		tvRecipient = (TextView) findViewById(R.id.tv_recipient);
		tvFreight = (TextView) findViewById(R.id.tv_freight);
		tvAllPrice = (TextView) findViewById(R.id.tv_all_price);
		layoutJifen = (LinearLayout) findViewById(R.id.layout_jifen);
		tvJifenLabel = (TextView) findViewById(R.id.tv_jifen_label);
		layoutJifenInput = (LinearLayout) findViewById(R.id.layout_jifen_input);
		tvJifenValue = (TextView) findViewById(R.id.tv_jifen_value);
		etJifen = (EditText) findViewById(R.id.et_jifen);
		tvJifen = (TextView) findViewById(R.id.tv_jifen);
		tvJifenMoney = (TextView) findViewById(R.id.tv_jifen_money);
		tvPayAmount = (TextView) findViewById(R.id.tv_pay_amount);
		btnPay = (TextView) findViewById(R.id.btn_address_update);
		ivWechat = (ImageView) findViewById(R.id.iv_wechat);
		tvTotal = (TextView) findViewById(R.id.tv_total);
		
		tvTitle.setText("订单确定");
		tvGoodsName.setText(goodsName);
		tvSinglePrice.setText(price);
		tvNum.setText(quantity);
		tvAllPrice.setText(allPrice);
		tvJifen.setText(jifen);
		if (jifen != null) {
			// Converts points to money at 100 points per unit, so "500" shows "5.00"; jifen must
			// be numeric text here.
			float price = Float.parseFloat(jifen);
			tvJifenMoney.setText(String.format("%.2f", price * 0.01f));
		}
		tvPayAmount.setText(allPrice);
		
	}

	@Override
	protected void initListener() {
		// An existing order's details come from LoadOrderTask instead of the intent.
		if (existingPayId!=null&&!existingPayId.equals("")&&!existingPayId.equals("null")) {
			loadOrder();
		}
	}
	
	private void loadOrder() {
		LoadOrderTask loadOrderTask = new LoadOrderTask(this);
		loadOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[0]);
	}

	@Override
	protected void initWidget() {
		etJifen.addTextChangedListener(jifenWatcher);
		btnPay.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {

	}

	/**
	 * Caps how many points can be used: the total minus the tv_jifen_value deduction, times 100,
	 * limited by the points held in jifen. For example, allPrice "3.50", no deduction and jifen
	 * "500" give 350.0, which is below 500, so 350 is returned; a deduction above the total
	 * returns 0. allPrice and jifen must hold numeric text, or parsing throws.
	 */
	final int calcMaxJifen(){
		float useJifen = 0;
		if (!tvJifenValue.getText().toString().equals("")) {
			useJifen = Float.valueOf(tvJifenValue.getText().toString());
		}
		//可使用积分的值
		float availablePaidJifen = Float.valueOf(allPrice) - useJifen;
		if (availablePaidJifen < 0) {
			return 0;
		} else if (availablePaidJifen * 100 > Integer.valueOf(jifen)) {
			return Integer.valueOf(jifen);
		} else {
			return (int) (availablePaidJifen * 100);
		}
	}
	
	/**
	 * Payable amount is the total minus the tv_jifen_value deduction minus entered points over
	 * 100, floored at 0 and shown with two decimals. For example, total "100", deduction "10" and
	 * 500 points give 100 - 10 - 5 = 85.00.
	 */
	final void updateTotal(){
		float useMoney = 0;
		if (!tvJifenValue.getText().toString().equals("")) {
			useMoney = Float.valueOf(tvJifenValue.getText().toString());
		}
		float useJifen = 0;
		//若有输入使用积分
		if (!etJifen.getText().toString().equals("")) {
			useJifen = Integer.valueOf(etJifen.getText().toString()) * 0.01f;
		}
		float needPay = Float.valueOf(allPrice) - useMoney - useJifen;
		if (needPay < 0) {
			needPay = 0;
		}
		tvPayAmount.setText(String.format("%.2f", needPay));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_address_update:
			//等于0，说明选择的是微信支付
			if(((ImageView) findViewById(R.id.iv_wechat_selected)).getVisibility()==View.VISIBLE){
				ToastUtils.showCustomeToast(context, "微信支付尚未开放");
			}else{
				if (existingPayId!=null&&!existingPayId.equals("")&&!existingPayId.equals("null")) {
					new Thread(new PayRunnable(this)).start();
				}else{
					submitOrder();
				}
			}
			break;
		default:
			break;
		}

	}

	private void submitOrder(){
		SubmitOrderTask submitTask = new SubmitOrderTask(this);
		submitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[0]);
	}
	
	/**
	 * Builds the request map from the current order fields. The session id comes from
	 * AppState.currentUser, which must be set. An empty points field is sent as "0", and
	 * express_id is empty when no express was passed.
	 */
	public HashMap<String, String> setPayDataParams(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sessionid", AppState.currentUser
				.getSessionid());
		params.put("quantity", quantity);
		params.put("id", id);
		if(express != null){
			params.put("express_id", express.getId());
		}else{
			params.put("express_id", "");
		}
		params.put("condbuy", "");
		params.put("address-list", addressId);
		params.put("remark", "");
		TextView tvJifenInput = (TextView) findViewById(R.id.et_jifen);
		if (tvJifenInput.getText().toString().equals("")) {
			params.put("jifen", "0");
		} else {
			params.put("jifen", tvJifenInput.getText().toString());
		}
		params.put("express_xx", "工作日、双休日与假日均可");
		params.put("mobile", tel);
		
		return params;
	}
	
	public void handPostToAliPay(GroupOrder data) {
		goodsName = data.getTitle();
		origin = data.getOrigin();
		orderSn = data.getSn(); // 订单号
		payId = data.getPay_id(); // 支付id

		// Locks points entry, so the amount stays fixed from here on.
		findViewById(R.id.layout_jifen).setEnabled(false);
		findViewById(R.id.et_jifen).setEnabled(false);

		// 判断是否需要发起支付
		if ("0".equals(origin) || "0.0".equals(origin)
				|| "0.00".equals(origin)) {
			// Reached only when origin is "0", "0.0" or "0.00", compared as text. Any other amount
			// shows the server notice and starts AliPayRunnable on a new thread.
			showPaySuccess();
		} else {
			ToastUtils.showCustomeToast(context, data.getNotice());
			new Thread(new AliPayRunnable(this))
					.start();
		}
	}
	
	/**
	 * Signs with PaySigner, passes the string to AliPay.pay and posts whatever it returns to
	 * payHandler as what 1. The result is therefore handled on payHandler's thread, not the
	 * calling one.
	 */
	final void payWithAliPay(String notifyUrl, String key, String sid){
		PaySigner signer = new PaySigner(apiHelper);
		
		AliPay alipay = new AliPay(HuiConfirmOrderActivity.this, payHandler);
		String signString = signer.getString(notifyUrl, key, sid);
		String result = alipay.pay(signString);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		payHandler.sendMessage(msg);
	}
	
	/**
	 * Returns result code 1 with an "sn" extra: the existing pay id or the new order number, or
	 * "-1" for express delivery in either case. The result is set before the dialog, so it is in
	 * place when the confirm callback finishes the activity.
	 */
	final void showPaySuccess(){
		if (existingPayId!=null&&!existingPayId.equals("")&&!existingPayId.equals("null")) {
			if (!"express".equals(deliveryType)) {
				Intent data = new Intent();
				data.putExtra("sn", existingPayId);
				setResult(1, data);
			}else{
				Intent data = new Intent();
				data.putExtra("sn", "-1");
				setResult(1, data);
			}
		}else{
			if (!"express".equals(deliveryType)) {
				Intent data = new Intent();
				data.putExtra("sn", orderSn);
				setResult(1, data);
			}else{
				Intent data = new Intent();
				data.putExtra("sn", "-1");
				setResult(1, data);
			}
		}
		
		UiHelper.getCustomEffectDialogOneButton(this, "提示", "支付成功！",
				true, new ConfirmCallback(){
			public void doStringAfterOK(){
				finish();
			}
		});

	}
	
}
