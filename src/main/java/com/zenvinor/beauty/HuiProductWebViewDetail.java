/*
 * Shows one product's detail page: HTML passed in the launching Intent is rendered in a WebView,
 * and one of three price panels (deposit, reserve-only, team price) is made visible from fields of
 * the HuiDetail also passed in. initData must run first, because it sets the layout that initView
 * searches and fills detailHtml and productInfo, which initListener reads. The buy button sends
 * huiId to HuiSubmitOrderActivity through ActivityNavigator, and the phone row opens UiHelper's
 * phone dialog.
 */
package com.zenvinor.beauty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.model.HuiDetail;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.util.PriceFormatter;

import java.util.HashMap;

public class HuiProductWebViewDetail extends BaseActivity implements
		View.OnClickListener {
	private TextView titleText;
	private WebView webView;
	private LinearLayout phoneLayout;
	private TextView phoneText;
	private Button buyButton;
	private LinearLayout depositLayout, reservePriceLayout, teamPriceLayout;
	private TextView depositText, reservePriceText, depositMarketText,
			reservePriceOnlyText, reserveMarketText;
	private TextView teamPriceText, marketPriceText;

	/**
	 * Raw HTML body for the WebView, read from the Intent under AppConstants.EXTRA_DETAIL_HTML and
	 * loaded in initListener.
	 */
	private String detailHtml;
	private String huiId;
	/**
	 * Fields that choose the price panel; initListener dereferences it without a null check, so
	 * the launching Intent must carry a HuiDetail under "base_info".
	 */
	private HuiDetail productInfo;

	@Override
	protected void initData() {
		setContentView(R.layout.hui_product_detail_html);
		Intent intent = getIntent();
		detailHtml = intent.getStringExtra(AppConstants.EXTRA_DETAIL_HTML);
		huiId = intent.getStringExtra("hui");
		productInfo = (HuiDetail) intent.getSerializableExtra("base_info");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.text);
		webView = (WebView) findViewById(R.id.webView1);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		phoneText = (TextView) findViewById(R.id.phone);
		buyButton = (Button) findViewById(R.id.buy);
		depositLayout = (LinearLayout) findViewById(R.id.deposit_layout);
		reservePriceLayout = (LinearLayout) findViewById(R.id.reservePrice_layout);
		teamPriceLayout = (LinearLayout) findViewById(R.id.team_price_layout);

		depositText = (TextView) findViewById(R.id.deposit);
		reservePriceText = (TextView) findViewById(R.id.reservePrice);
		depositMarketText = (TextView) findViewById(R.id.market_price);

		reservePriceOnlyText = (TextView) findViewById(R.id.reservePrice_only);
		reserveMarketText = (TextView) findViewById(R.id.market_price_reserve);

		teamPriceText = (TextView) findViewById(R.id.price);
		marketPriceText = (TextView) findViewById(R.id.market_price_only);

		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);

		// JavaScript is enabled so scripts inside detailHtml run; the SuppressLint annotation
		// above covers this call.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		bindBackButton();
	}

	/**
	 * Only sets the WebView's layout algorithm to SINGLE_COLUMN; it must run after webView is
	 * found in initView, since it dereferences that field.
	 */
	private void bindBackButton() {
		{
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}

	}

	@Override
	protected void initListener() {
		this.titleText.setText("商品详情");
		// With the about:blank base URL, relative links in detailHtml have no real host to resolve
		// against; the body is read as UTF-8 HTML.
		webView.loadDataWithBaseURL("about:blank", detailHtml, "text/html",
				"utf-8", null);
		// Panel choice: newversion "0" always shows the team-price panel; otherwise delivery
		// decides, with "coupon" picking the deposit or reserve-only panel and "express" picking
		// team price. Any other delivery value changes no visibility, so the layout's defaults
		// stay.
		if ("0".equals(productInfo.getNewversion())) {
			depositLayout.setVisibility(View.GONE);
			reservePriceLayout.setVisibility(View.GONE);
			teamPriceLayout.setVisibility(View.VISIBLE);
			teamPriceText.setText(PriceFormatter.subZeroPrice(productInfo
					.getTeam_price()));
			marketPriceText.setText("原价￥" + productInfo.getMarket_price());
			marketPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			if ("coupon".equals(productInfo.getDelivery())) {
				// An exact string match, so only "0.00" counts as no deposit; a value such as "0"
				// or "0.0" still shows the deposit panel.
				if (!"0.00".equals(productInfo
						.getDeposit())) {
					depositLayout.setVisibility(View.VISIBLE);
					reservePriceLayout.setVisibility(View.GONE);
					teamPriceLayout.setVisibility(View.GONE);
					depositText.setText(PriceFormatter.subZeroPrice(productInfo
							.getDeposit()));
					reservePriceText.setText("预约价￥"
							+ productInfo.getReser_price());
					depositMarketText.setText("￥"
							+ productInfo.getMarket_price());
					depositMarketText.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					depositLayout.setVisibility(View.GONE);
					reservePriceLayout.setVisibility(View.VISIBLE);
					teamPriceLayout.setVisibility(View.GONE);

					reservePriceOnlyText.setText(PriceFormatter
							.subZeroPrice(productInfo.getReser_price()));
					reserveMarketText.setText("原价￥"
							+ productInfo.getMarket_price());
					reserveMarketText.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				}
			} else if ("express".equals(productInfo.getDelivery())) {
				depositLayout.setVisibility(View.GONE);
				reservePriceLayout.setVisibility(View.GONE);
				teamPriceLayout.setVisibility(View.VISIBLE);
				teamPriceText.setText(PriceFormatter.subZeroPrice(productInfo
						.getTeam_price()));
				marketPriceText.setText("原价￥"
						+ productInfo.getMarket_price());
				marketPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);

			}

		}
	}

	@Override
	protected void initWidget() {
		buyButton.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onClick(View v) {
		// Both targets are registered in initWidget; huiId is sent to the order screen under the
		// key "id".
		switch (v.getId()) {
		case R.id.buy:
			HashMap<String, String> huiUrlParms = new HashMap<String, String>();
			huiUrlParms.put("id", huiId);
			ActivityNavigator.ActivityGoToRightWheathNeedLogin(context,
					HuiSubmitOrderActivity.class, huiUrlParms);
			break;
		case R.id.phone_layout:
			// The dialog gets a fixed number string, not any value from productInfo.
			UiHelper.getCustomEffectPhoneDialog(context, "400-1234-567");
			break;
		}
	}

}
