/*
 * Shows the detail of one order whose id, delivery kind and status arrive as the intent extras
 * "id", "delivery" and "status". Once the views are bound, initListener starts one of two
 * background load tasks, chosen by the delivery value. The two public handlers fill the same set
 * of views from either a VoucherInfo (coupon) or an OrderDetail (ordinary order), and each hides
 * the sections that do not apply. Both handlers store tid, which onClick later passes on as the
 * "hui" extra when the product row is tapped.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.OrderDetail;
import com.zenvinor.beauty.model.VoucherInfo;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.util.PriceFormatter;

import java.util.HashMap;

public class CenterOrderDetailActivity extends  BaseActivity implements View.OnClickListener{
	/**
	 * Package-private, like loader, so other classes in the same package can read it.
	 */
	String orderId;
	private String status;
	private String delivery;
	ServerApi loader;
	private ImageView coverImage;
	private TextView titleText;
	private TextView quantityText;
	private TextView totalPriceText;
	private TextView summaryText;
	private TextView codeText;
	private TextView timeText;
	private TextView mobileText;
	private TextView countText;
	private TextView amountText;
	private RelativeLayout productLayout;
	private TextView timeLabelText;
	private LinearLayout detailLayout;
	private TextView orderIdText;
	private TextView stateText;
	private TextView descText;
	/**
	 * Set by whichever handler ran last. It is null until one runs, so tapping the product row
	 * before data arrives passes a null "hui" value.
	 */
	private String tid;
	private RelativeLayout cardLayout;
	private TextView cardText;
	private TextView remarkText;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_center_order_detail);
		loader = new ServerApi(context);
		Intent intent = getIntent();
		orderId  = intent.getStringExtra("id");
		delivery = intent.getStringExtra("delivery");
		status   = intent.getStringExtra("status");
		
	}

	@Override
	protected void initView() {
		coverImage = (ImageView) findViewById(R.id.iv_center_order_detail_cover);
		titleText = (TextView) findViewById(R.id.tv_center_order_detail_title);
		quantityText = (TextView) findViewById(R.id.tv_center_order_detail_quantity);
		totalPriceText = (TextView) findViewById(R.id.tv_center_order_detail_total_price);
		descText = (TextView) findViewById(R.id.tv_center_order_detail_desc);
		orderIdText = (TextView) findViewById(R.id.tv_center_order_detail_order_id);
		summaryText = (TextView) findViewById(R.id.tv_center_order_detail_summary);
		productLayout = (RelativeLayout) findViewById(R.id.rl_center_order_detail_product);
		cardLayout    = (RelativeLayout) findViewById(R.id.rl_center_order_detail_card);

		detailLayout  = (LinearLayout) findViewById(R.id.ll_center_order_detail);
		codeText = (TextView) findViewById(R.id.tv_center_order_detail_code);
		timeText = (TextView) findViewById(R.id.tv_center_order_detail_time);
		mobileText = (TextView) findViewById(R.id.tv_center_order_detail_mobile);
		countText = (TextView) findViewById(R.id.tv_center_order_detail_count);
		amountText = (TextView) findViewById(R.id.tv_center_order_detail_amount);
		cardText = (TextView) findViewById(R.id.tv_center_order_detail_card);
		remarkText = (TextView) findViewById(R.id.tv_center_order_detail_remark);
		timeLabelText = (TextView) findViewById(R.id.tv_center_order_detail_time_label);
		stateText = (TextView) findViewById(R.id.tv_center_order_detail_state);
	}

	@Override
	protected void initListener() {
		bindBackButton();
	}

	private void bindBackButton() {
		// Only the exact string "coupon" loads a voucher. Any other value, including a missing
		// extra (null), loads an ordinary order.
		if(!"coupon".equals(delivery)){
			new OrderDetailLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			new CouponDetailLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected void initWidget() {
		productLayout.setOnClickListener(this);
	}
	
	/**
	 * Coupon view: shows the detail block with the code, pay time, masked mobile and count, and
	 * hides the card section and its divider and title.
	 */
	public void handlerBeautyCardUI(final VoucherInfo coupon){
		tid = coupon.getTid();
		UiHelper.getImageFromServiceByImageLoader(coupon.getImage(), coverImage);
		titleText.setText(coupon.getTitle());
		quantityText.setText("数量：" + coupon.getQuantity());
		try {
			// Both strings must be present before parsing. For example, quantity "3" and team
			// price "10" give 30.0f, whose string "30.0" goes to both the total and the amount
			// text.
			if(coupon.getQuantity() != null && coupon.getTeam_price() != null){
				Float quantity = Float.parseFloat(coupon.getQuantity());
				Float price    = Float.parseFloat(coupon.getTeam_price());
				String total = quantity * price + "";
				totalPriceText.setText("总价：" + total);
				amountText.setText(total);
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
			totalPriceText.setText("");
		}
		detailLayout.setVisibility(View.VISIBLE);
		findViewById(R.id.divider3).setVisibility(View.GONE);
		findViewById(R.id.tv_title_card).setVisibility(View.GONE);
		cardLayout.setVisibility(View.GONE);
		
		// Only the codes "1", "2" and "3" map to a label. Any other state, including null, leaves
		// stateText as it was.
		String state = coupon.getState();
		if("1".equals(state)){
			stateText.setText("已消费");
		}else if ("2".equals(state)){
			stateText.setText("已过期");
		}else if ("3".equals(state)){
			stateText.setText("未使用");
		}
		orderIdText.setText(coupon.getId());
		summaryText.setText(coupon.getSummary());
		codeText.setText(coupon.getSn());
		timeText.setText(coupon.getPay_time());
		mobileText.setText(PriceFormatter.hidePhone(coupon.getMobile()));
		countText.setText(coupon.getQuantity());
	}
	
	/**
	 * Ordinary-order view: hides the card section, the coupon detail block and two dividers, then
	 * fills the shared title, price and summary views.
	 */
	public void handlerOrderUI(final OrderDetail orderDetail){
		tid = orderDetail.getTid();
		cardLayout.setVisibility(View.GONE);
		detailLayout.setVisibility(View.GONE);
		findViewById(R.id.divider5).setVisibility(View.GONE);
		findViewById(R.id.divider3).setVisibility(View.GONE);
		findViewById(R.id.tv_title_card).setVisibility(View.GONE);
		
		UiHelper.getImageFromServiceByImageLoader(orderDetail.getImage(), coverImage);
		titleText.setText(orderDetail.getTitle());
		quantityText.setText("数量：" + orderDetail.getQuantity());
		try {
			Float quantity = Float.parseFloat(orderDetail.getQuantity());
			Float price    = Float.parseFloat(orderDetail.getTeam_price());
			String total = quantity * price + "";
			totalPriceText.setText("总价：" + total);
			amountText.setText(total);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			totalPriceText.setText("");
		}
		
		summaryText.setText(orderDetail.getSummary());
		// For orders the code field shows the order id, whereas the coupon path shows the voucher
		// sn.
		codeText.setText(orderDetail.getId());
		// An unpaid order has no pay time yet, so its creation time is shown under a matching
		// label instead.
		if("unpay".equals(status)){
			timeLabelText.setText("创建时间");
			timeText.setText(orderDetail.getCreate_time());
		}else{
			timeLabelText.setText("付款时间");
			timeText.setText(orderDetail.getPay_time());
		}
		
		countText.setText(orderDetail.getQuantity());
		cardText.setText(orderDetail.getCard());
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View view) {
		// Only the product row is registered in initWidget, so this is the only case.
		switch (view.getId()) {
			case R.id.rl_center_order_detail_product:
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("hui", tid);
				ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context, HuiProdcutDetailActivity.class, map);
				break;
		}
	}

}
