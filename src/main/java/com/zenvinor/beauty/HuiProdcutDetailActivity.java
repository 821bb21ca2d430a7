/*
 * Shows one deal's detail screen: the deal id comes from the launching intent, every view is
 * looked up once, and a background load task is started. handlerUIChange takes a result map and
 * hides each section (institution, doctors, related deals, cases) whose data is null or empty. It
 * then picks one of several pricing layouts from the deal's version and delivery fields, fills the
 * web views with the deal's HTML, and copies ids into fields. onClick later reads those stored ids
 * and the loaded product to open other screens, so a tap made before a result arrives passes nulls
 * or does nothing. A counter in shared preferences limits the sliding-panel guide to the first
 * three updates.
 */
package com.zenvinor.beauty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.CategoryListAdapter;
import com.zenvinor.beauty.base.BaseActivity;
import com.zenvinor.beauty.base.ImageSizeType;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.model.CaseItem;
import com.zenvinor.beauty.model.GroupBuyItem;
import com.zenvinor.beauty.model.HuiDetail;
import com.zenvinor.beauty.model.ItemLevelInfo;
import com.zenvinor.beauty.model.PhysicianInfo;
import com.zenvinor.beauty.model.TehuiDetail;
import com.zenvinor.beauty.util.DateUtils;
import com.zenvinor.beauty.util.PriceFormatter;
import com.zenvinor.beauty.widget.OneLineViewGroup;
import com.zenvinor.beauty.widget.chat.TipAction;
import com.zenvinor.beauty.widget.chat.TipPopup;
import com.zenvinor.beauty.widget.folderlayout.DelayHandler;
import com.zenvinor.beauty.widget.folderlayout.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener, so every tappable view is routed by view id through the
 * single onClick switch.
 */
public class HuiProdcutDetailActivity extends BaseActivity implements
		OnClickListener {


	/**
	 * Fifth of the five institution rating stars, all set together by UiHelper.setStarByGrade from
	 * the first institution's grade.
	 */
	private ImageView mechanismStar5;

	/**
	 * The views from here through doctor1Star5 show the first physician in the loaded list.
	 */
	private ImageView doctor1Avatar;

	private TextView doctor1Name;

	private TextView doctor1StateBadge;

	private TextView doctor1Position;

	private TextView doctor1Company;

	private TextView doctor1Skilled;

	private TextView doctor1CaseNum;

	private ImageView doctor1Star1;

	private ImageView doctor1Star2;

	private ImageView doctor1Star3;

	private ImageView doctor1Star4;

	private ImageView doctor1Star5;

	/**
	 * This doctor2 set shows the second physician and is filled only when the list has at least
	 * two entries; entries past the second are never shown.
	 */
	private ImageView doctor2Avatar;

	private TextView doctor2Name;

	private TextView doctor2StateBadge;

	private TextView doctor2Position;

	private TextView doctor2Company;

	private TextView doctor2Skilled;

	private TextView doctor2CaseNum;

	private ImageView doctor2Star1;

	private ImageView doctor2Star2;

	private ImageView doctor2Star3;

	private ImageView doctor2Star4;

	private ImageView doctor2Star5;

	/**
	 * Holds the whole physician section, which is hidden when the detail part of the result is
	 * missing or lists no physicians.
	 */
	private LinearLayout doctorLayout;

	/**
	 * Userid of the first institution, sent with mechanismName to MiInsDetailActivity; it stays
	 * null until a result with at least one institution arrives.
	 */
	private String mechanismUserId;
	private LinearLayout doctor1Layout;

	private String doctor1UserId;

	/**
	 * A copy of the first physician's username kept for the click intent, separate from the
	 * TextView that displays it.
	 */
	private String doctor1Name2;
	private String doctor2UserId;
	private String doctor2Name2;

	/**
	 * Ids of the first two related deals. A tap reopens this same activity with the id as its
	 * "hui" extra, so a tap before loading passes null.
	 */
	private String relatedHuiId1;
	private String relatedHuiId2;
	/**
	 * ncid and uid of the first case, sent to MiDailyActivity by the view-more entry; the second
	 * pair serves the second case item.
	 */
	private String commentNcid1;
	private String commentUid1;
	private String commentNcid2;

	private String commentUid2;


	private LinearLayout relatedItem1Layout;
	/**
	 * Starts ordering for huiId; it does not wait for the product to load.
	 */
	private Button buyButton;

	/**
	 * Label and value of the headline price row. Their text changes with the pricing mode chosen
	 * in handlerUIChange.
	 */
	private TextView priceLabel;
	private TextView priceValue;
	private TextView originalPriceLabel;
	private LinearLayout originalPriceRow;
	private LinearLayout mechanismPhoneLayout;
	private LinearLayout serviceHotlineLayout1;
	private LinearLayout serviceHotlineLayout2;
	/**
	 * Three alternative price rows. In each pricing mode that handlerUIChange recognises, exactly
	 * one of them is made visible.
	 */
	private LinearLayout depositRow;
	private LinearLayout reserveRow;
	private LinearLayout teamRow;
	private LinearLayout doctor2Layout;
	private ImageView relatedImage1;
	private TextView relatedTitle1;
	private TextView relatedTeamPrice1;
	private TextView relatedMarketPrice1;
	private TextView relatedSold1;
	private ImageView relatedImage2;
	private TextView relatedTitle2;
	private TextView relatedTeamPrice2;
	private TextView relatedMarketPrice2;
	private TextView relatedSold2;
	private LinearLayout relatedLayout;
	private LinearLayout relatedItem2Layout;
	private ImageView commentImage1;
	private ImageView commentThumb1;
	private TextView commentName1;
	private TextView commentCount1;
	private ImageView commentImage2;
	private ImageView commentThumb2;
	private TextView commentName2;
	private TextView commentCount2;
	private LinearLayout commentLayout;
	/**
	 * Second case item. Tapping it opens the second case, while the first case is reached through
	 * the view-more entry.
	 */
	private LinearLayout commentItem2Layout;
	private LinearLayout mechanismLayout;
	private LinearLayout mechanismDetailLayout;
	private String mechanismName;

	ServerApi dataHelper;
	private TextView depositAmount;
	private TextView reserveText;
	private TextView reservePrice;
	private TextView teamPriceText;
	private TextView teamOriginalPrice;
	/**
	 * Looked up in handlerUIChange rather than initView, so it stays null until a result with a
	 * product is handled.
	 */
	private OneLineViewGroup itemsView;
	private TextView depositOriginalPrice;
	private TextView reserveOriginalPrice;
	private LinearLayout phoneLayout;
	private ImageView shareButton;

	/**
	 * Found in initData. onBackPressed collapses it when it is expanded or anchored.
	 */
	SlidingUpPanelLayout panelLayout;

	/**
	 * Queue for the timed guide and tip runnables; all delays posted to it are in milliseconds.
	 */
	private DelayHandler tipHandler;

	/**
	 * Private "data" preferences that hold the guide display counter.
	 */
	private SharedPreferences prefs;

	/**
	 * Created once in initData and reused for every counter write.
	 */
	private Editor prefsEditor;

	/**
	 * The view that the tip popup in bindBackButton is anchored to.
	 */
	private LinearLayout tipAnchor;

	private TextView salePrice;

	private TextView marketPrice;

	private TextView endTime;

	private TextView buyerCount;

	private TextView titleText;

	private TextView mechanismNameView;

	private TextView mechanismAddressView;

	private ImageView mainImage;

	private TextView remainStock;

	/**
	 * Refund and outdate icons get a yes or no drawable in handlerUIChange. All three badge icons
	 * also fade in on entry.
	 */
	private ImageView refundIcon;
	private ImageView outdateIcon;
	private ImageView thirdBadgeIcon;
	private LinearLayout productDetailLayout;
	/**
	 * Product, text-detail and notice HTML go into these three views. A fourth web view, found by
	 * id in handlerUIChange, shows the mobile detail.
	 */
	private WebView productWebView;
	private WebView txtDetailWebView;
	private WebView noticeWebView;

	/**
	 * The order sets the stagger: the view at index i starts fading in i * 200 ms after the call,
	 * so the three views begin at 0, 200 and 400 ms.
	 */
	private int[] animatedViewIds = { R.id.refund_icon, R.id.outdate_icon,
			R.id.third_badge_icon };

	@Override
	protected void initData() {
		// The layout must be set before any view is looked up; findViewById would return null
		// without it.
		setContentView(R.layout.activity_hui_detail_new);
		dataHelper = new ServerApi(context);
		tipHandler = new DelayHandler();
		Intent intent = getIntent();
		prefs = getSharedPreferences("data", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// A missing extra leaves huiId null, and the buy, detail and share actions then pass that
		// null on.
		huiId = intent.getStringExtra("hui");
		findPanelLayout();
	}

	private void findPanelLayout() {
		panelLayout = (SlidingUpPanelLayout) this
				.findViewById(R.id.sliding_layout);
	}

	@Override
	protected void initView() {
		shareButton = (ImageView) findViewById(R.id.hui_detail_social_share);
		// Runs before the fields below are assigned, because it finds its three views by id on its
		// own.
		playEntryAnimations();
		salePrice = (TextView) findViewById(R.id.sale_price);
		marketPrice = (TextView) findViewById(R.id.market_price);
		endTime = (TextView) findViewById(R.id.end_time);
		buyerCount = (TextView) findViewById(R.id.buyer_count);
		titleText = (TextView) findViewById(R.id.title_text);
		mainImage = (ImageView) findViewById(R.id.product_image);
		refundIcon = (ImageView) findViewById(R.id.refund_icon);
		outdateIcon = (ImageView) findViewById(R.id.outdate_icon);
		thirdBadgeIcon = (ImageView) findViewById(R.id.third_badge_icon);
		remainStock = (TextView) findViewById(R.id.remain_stock);
		priceLabel = (TextView) findViewById(R.id.hui_detail_deposite_price_label);
		priceValue = (TextView) findViewById(R.id.price_value);
		originalPriceLabel = (TextView) findViewById(R.id.original_price_label);
		originalPriceRow = (LinearLayout) findViewById(R.id.original_price_row);
		mechanismNameView = (TextView) findViewById(R.id.mechanism_name);
		mechanismAddressView = (TextView) findViewById(R.id.mechanism_address);
		mechanismThumb = (ImageView) findViewById(R.id.mechanism_thumb);
		mechanismStar1 = (ImageView) findViewById(R.id.mechanism_star1);
		mechanismStar2 = (ImageView) findViewById(R.id.mechanism_star2);
		mechanismStar3 = (ImageView) findViewById(R.id.mechanism_star3);
		mechanismStar4 = (ImageView) findViewById(R.id.mechanism_star4);
		mechanismStar5 = (ImageView) findViewById(R.id.mechanism_star5);
		productDetailLayout = (LinearLayout) findViewById(R.id.product_detail_layout);
		productWebView = (WebView) findViewById(R.id.product_detail_webview);
		txtDetailWebView = (WebView) findViewById(R.id.product_txt_detail_webview);
		noticeWebView = (WebView) findViewById(R.id.product_notice_webview);
		doctor1Avatar = (ImageView) findViewById(R.id.doctor1_avatar);
		doctor1Name = (TextView) findViewById(R.id.doctor1_name);
		doctor1StateBadge = (TextView) findViewById(R.id.doctor1_state_badge);
		doctor1Position = (TextView) findViewById(R.id.doctor1_position);
		doctor1Company = (TextView) findViewById(R.id.doctor1_company);
		doctor1Skilled = (TextView) findViewById(R.id.doctor1_skilled);
		doctor1CaseNum = (TextView) findViewById(R.id.doctor1_casenum);
		doctor1Star1 = (ImageView) findViewById(R.id.doctors1_star1);
		doctor1Star2 = (ImageView) findViewById(R.id.doctors1_star2);
		doctor1Star3 = (ImageView) findViewById(R.id.doctors1_star3);
		doctor1Star4 = (ImageView) findViewById(R.id.doctors1_star4);
		doctor1Star5 = (ImageView) findViewById(R.id.doctors1_star5);
		serviceHotlineLayout1 = (LinearLayout) findViewById(R.id.service_hotline1_layout);
		doctor2Avatar = (ImageView) findViewById(R.id.doctor2_avatar);
		doctor2Name = (TextView) findViewById(R.id.doctor2_name);
		doctor2StateBadge = (TextView) findViewById(R.id.doctor2_state_badge);
		doctor2Position = (TextView) findViewById(R.id.doctor2_position);
		doctor2Company = (TextView) findViewById(R.id.doctor2_company);
		doctor2Skilled = (TextView) findViewById(R.id.doctor2_skilled);
		doctor2CaseNum = (TextView) findViewById(R.id.doctor2_casenum);
		doctor2Star1 = (ImageView) findViewById(R.id.doctors2_star1);
		doctor2Star2 = (ImageView) findViewById(R.id.doctors2_star2);
		doctor2Star3 = (ImageView) findViewById(R.id.doctors2_star3);
		doctor2Star4 = (ImageView) findViewById(R.id.doctors2_star4);
		doctor2Star5 = (ImageView) findViewById(R.id.doctors2_star5);
		serviceHotlineLayout2 = (LinearLayout) findViewById(R.id.service_hotline2_layout);
		doctorLayout = (LinearLayout) findViewById(R.id.doctor_layout);
		doctor2Layout = (LinearLayout) findViewById(R.id.doctor2_layout);
		relatedImage1 = (ImageView) findViewById(R.id.related_image1);
		relatedTitle1 = (TextView) findViewById(R.id.related_title1);
		relatedTeamPrice1 = (TextView) findViewById(R.id.related_team_price1);
		relatedMarketPrice1 = (TextView) findViewById(R.id.related_market_price1);
		relatedSold1 = (TextView) findViewById(R.id.related_sold1);
		relatedImage2 = (ImageView) findViewById(R.id.related_image2);
		relatedTitle2 = (TextView) findViewById(R.id.related_title2);
		relatedTeamPrice2 = (TextView) findViewById(R.id.related_team_price2);
		relatedMarketPrice2 = (TextView) findViewById(R.id.related_market_price2);
		relatedSold2 = (TextView) findViewById(R.id.related_sold2);
		relatedLayout = (LinearLayout) findViewById(R.id.related_layout);
		relatedItem2Layout = (LinearLayout) findViewById(R.id.related_item2_layout);
		commentImage1 = (ImageView) findViewById(R.id.comment_image1);
		commentThumb1 = (ImageView) findViewById(R.id.comment_thumb1);
		commentName1 = (TextView) findViewById(R.id.comment_name1);
		commentCount1 = (TextView) findViewById(R.id.comment_count1);
		commentImage2 = (ImageView) findViewById(R.id.comment_image2);
		commentThumb2 = (ImageView) findViewById(R.id.comment_thumb2);
		commentName2 = (TextView) findViewById(R.id.comment_name2);
		commentCount2 = (TextView) findViewById(R.id.comment_count2);
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		commentItem2Layout = (LinearLayout) findViewById(R.id.comment_item2_layout);
		mechanismLayout = (LinearLayout) findViewById(R.id.mechanism_layout);
		mechanismDetailLayout = (LinearLayout) findViewById(R.id.mechanism_detail_layout);
		mechanismPhoneLayout = (LinearLayout) findViewById(R.id.mechanism_phone_layout);
		doctor1Layout = (LinearLayout) findViewById(R.id.doctor1_layout);
		relatedItem1Layout = (LinearLayout) findViewById(R.id.related_item1_layout);
		buyButton = (Button) findViewById(R.id.hui_detail_deposite_buy_button);
		depositRow = (LinearLayout) findViewById(R.id.layout_deposit_row);
		reserveRow = (LinearLayout) findViewById(R.id.layout_reserve_row);
		teamRow = (LinearLayout) findViewById(R.id.layout_team_row);
		depositAmount = (TextView) findViewById(R.id.deposit_amount);
		reserveText = (TextView) findViewById(R.id.reserve_text);
		depositOriginalPrice = (TextView) findViewById(R.id.deposit_original_price);
		reservePrice = (TextView) findViewById(R.id.reserve_price);
		reserveOriginalPrice = (TextView) findViewById(R.id.reserve_original_price);
		teamPriceText = (TextView) findViewById(R.id.team_price_text);
		teamOriginalPrice = (TextView) findViewById(R.id.team_original_price);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		tipAnchor = (LinearLayout) findViewById(R.id.tip_anchor);
	}

	@Override
	protected void initListener() {
		// The task is given this activity and runs on AsyncTask's thread pool executor instead of
		// the default serial one, so it is not queued behind other AsyncTasks.
		new ProductDetailLoadTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void initWidget() {

		// Listeners are attached only here, never in handlerUIChange, so each view can be tapped
		// from setup on, even before any data exists.
		productDetailLayout.setOnClickListener(this);
		mechanismDetailLayout.setOnClickListener(this);
		mechanismPhoneLayout.setOnClickListener(this);
		doctor1Layout.setOnClickListener(this);
		serviceHotlineLayout1.setOnClickListener(this);
		doctor2Layout.setOnClickListener(this);
		serviceHotlineLayout2.setOnClickListener(this);
		relatedItem1Layout.setOnClickListener(this);
		relatedItem2Layout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		// These two entries have no fields and are looked up by id only to attach the listener.
		this.findViewById(R.id.hui_detail_product_article_view_more)
				.setOnClickListener(this);
		this.findViewById(R.id.hui_detail_product_look_buy_info)
				.setOnClickListener(this);
		commentItem2Layout.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);

	}

	@Override
	protected void initOthers() {

	}

	/**
	 * A fresh Animation is loaded on each pass because one instance holds a single start offset;
	 * the duration from the resource is overridden to 500 ms.
	 */
	private void playEntryAnimations() {
		for (int i = 0; i < animatedViewIds.length; i++) {
			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.view_fade_in);
			animation.setDuration(500);
			animation.setStartOffset(i * 200);
			View view = findViewById(animatedViewIds[i]);
			// If an id is missing from the layout, findViewById returns null and this call throws.
			view.startAnimation(animation);
		}
	}

	/**
	 * Read from the "hui" extra and used by the buy, detail and share actions.
	 */
	String huiId;
	private ImageView mechanismThumb;
	private ImageView mechanismStar1;
	private ImageView mechanismStar2;
	private ImageView mechanismStar3;
	private ImageView mechanismStar4;
	/**
	 * Replaced on each handlerUIChange call. It stays null until then, which the detail and share
	 * clicks check for.
	 */
	private HuiDetail product;
	/**
	 * These defaults stay in place until the first institution's name and tel replace them;
	 * shopTel is the number the institution phone entry dials.
	 */
	private String shopName = "示例商城";
	private String shopTel = "400-0000-000";

	/**
	 * Expects a HashMap keyed by the AppConstants map keys; any other object makes the cast throw
	 * ClassCastException. A key that is absent yields null for its section.
	 */
	public void handlerUIChange(Object obj) {
		HashMap<String, Object> hashMap = (HashMap<String, Object>) obj;
		product = (HuiDetail) hashMap.get(AppConstants.mapKeyBaseInfo);
		TehuiDetail tehui = (TehuiDetail) hashMap
				.get(AppConstants.mapKeyTehuiInfo);
		ArrayList<GroupBuyItem> groupBuyItems = (ArrayList<GroupBuyItem>) hashMap
				.get(AppConstants.mapKeyProductInfo);
		ArrayList<CaseItem> caseItems = (ArrayList<CaseItem>) hashMap
				.get(AppConstants.mapKeyMeirenInfo);

		// A null part hides its section here. An empty list is handled further down, in that
		// section's own block.
		if (tehui == null) {
			doctorLayout.setVisibility(View.GONE);
			mechanismLayout.setVisibility(View.GONE);
		}
		if (groupBuyItems == null) {
			relatedLayout.setVisibility(View.GONE);
		}
		if (caseItems == null) {
			commentLayout.setVisibility(View.GONE);
		}
		if (product != null) {
			UiHelper.getImageFromServiceByImageWUTUType(product.getImage(), mainImage,ImageSizeType.Image_Big_C);
			endTime.setText(DateUtils.MSToData(product.getEnd_time()));
			buyerCount.setText(product.getNow_number() + "人购买");
			titleText.setText(product.getTitle());
			remainStock.setText("剩余" + product.getP_store() + "个");
			// newversion "0" wins over delivery. Otherwise delivery "coupon" or "express" selects
			// the mode, and any other delivery value leaves the price views as the layout defines
			// them. Both "0" and "express" show the team price with the market price struck
			// through.
			if ("0".equals(product.getNewversion())) {
				salePrice.setText(PriceFormatter.subZeroPrice(product.getTeam_price()));
				priceLabel.setText("优惠价");
				originalPriceLabel.setText("原价:");
				priceValue.setText("￥" + product.getMarket_price());
				// setFlags replaces the paint's whole flag set with strike-through alone, rather
				// than adding strike-through to the existing flags.
				priceValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				// The original-price row is hidden because priceValue already carries the
				// struck-through market price.
				originalPriceRow.setVisibility(View.GONE);
				marketPrice.setText("￥" + product.getMarket_price());
				marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				findViewById(R.id.layout_coupon_row).setVisibility(View.GONE);
				depositRow.setVisibility(View.GONE);
				reserveRow.setVisibility(View.GONE);
				teamRow.setVisibility(View.VISIBLE);
				teamPriceText.setText(PriceFormatter.subZeroPrice(product.getTeam_price()));
				teamOriginalPrice.setText("原价￥" + product.getMarket_price());
				teamOriginalPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			} else if ("coupon".equals(product.getDelivery())) {
				findViewById(R.id.layout_coupon_row).setVisibility(
						View.VISIBLE);
				// Deposit is compared as text, so only the exact string "0.00" selects the
				// reservation layout. "50.00" shows the deposit layout, and so would "0" or "0.0".
				if (!"0.00".equals(product.getDeposit())) {
					priceLabel.setText("定金");
					salePrice.setText(PriceFormatter.subZeroPrice(product.getDeposit()));
					// In deposit mode originalPriceRow is not hidden, so it shows the reservation
					// price under this label.
					originalPriceLabel.setText("预约价:");
					priceValue.setText("￥" + product.getReser_price());
					marketPrice.setText("￥" + product.getMarket_price());
					marketPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
					depositRow.setVisibility(View.VISIBLE);
					reserveRow.setVisibility(View.GONE);
					teamRow.setVisibility(View.GONE);
					depositAmount.setText(PriceFormatter.subZeroPrice(product.getDeposit()));
					reserveText.setText("预约价￥" + product.getReser_price());
					depositOriginalPrice.setText("￥" + product.getMarket_price());
					depositOriginalPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					priceLabel.setText("预约价");
					salePrice.setText(PriceFormatter.subZeroPrice(product.getReser_price()));
					priceValue.setText("￥" + product.getMarket_price());
					priceValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					originalPriceLabel.setText("原价:");
					originalPriceRow.setVisibility(View.GONE);
					marketPrice.setText("￥" + product.getMarket_price());
					marketPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
					depositRow.setVisibility(View.GONE);
					reserveRow.setVisibility(View.VISIBLE);
					teamRow.setVisibility(View.GONE);
					reservePrice.setText(PriceFormatter.subZeroPrice(product.getReser_price()));
					reserveOriginalPrice.setText("原价￥"
							+ product.getMarket_price());
					reserveOriginalPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
				}
			} else if ("express".equals(product.getDelivery())) {
				priceLabel.setText("优惠价");
				salePrice.setText(PriceFormatter.subZeroPrice(product.getTeam_price()));
				originalPriceLabel.setText("原价:");
				priceValue.setText("￥" + product.getMarket_price());
				priceValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				originalPriceRow.setVisibility(View.GONE);
				marketPrice.setText("￥" + product.getMarket_price());
				marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				findViewById(R.id.layout_coupon_row).setVisibility(View.GONE);
				depositRow.setVisibility(View.GONE);
				reserveRow.setVisibility(View.GONE);
				teamRow.setVisibility(View.VISIBLE);
				teamPriceText.setText(PriceFormatter.subZeroPrice(product.getTeam_price()));
				teamOriginalPrice.setText("原价￥" + product.getMarket_price());
				teamOriginalPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// Only the exact value "Y" gets the yes drawable; null or any other value gets the no
			// drawable.
			if ("Y".equals(product.getAllowrefund())) {
				UiHelper.setBackDrawableAPI(context, refundIcon,
						R.drawable.yes_alternative);
			} else {
				UiHelper.setBackDrawableAPI(context, refundIcon,
						R.drawable.no_alternative);
			}
			if ("Y".equals(product.getOutdatefun())) {
				UiHelper.setBackDrawableAPI(context, outdateIcon,
						R.drawable.yes_alternative);
			} else {
				UiHelper.setBackDrawableAPI(context, outdateIcon,
						R.drawable.no_alternative);
			}

			itemsView = (OneLineViewGroup) findViewById(R.id.items_layout);
			// Any exception while reading or adapting the items hides the strip instead of
			// aborting the rest of the update.
			try {
				List<ItemLevelInfo> items = product.getItems();
				if (product.getItems() != null) {
					if (product.getItems().size() == 0) {
						itemsView.setVisibility(View.GONE);
					} else {
						itemsView.setVisibility(View.VISIBLE);
						itemsView.setAdapter(new CategoryListAdapter(HuiProdcutDetailActivity.this, items));
					}
				} else {
					itemsView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				itemsView.setVisibility(View.GONE);
			}
			// SINGLE_COLUMN is set on the product, text-detail and mobile detail views; the notice
			// view keeps its default layout algorithm.
			WebSettings s = productWebView.getSettings();
			s.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
			txtDetailWebView.getSettings().setLayoutAlgorithm(
					LayoutAlgorithm.SINGLE_COLUMN);
			// Each HTML string is trimmed and loaded inline as utf-8 text/html. Each getter must
			// return non-null, because toString is called on its result.
			productWebView.loadDataWithBaseURL("about:blank", product.getProduct().toString().trim(), "text/html",
					"utf-8", null);
			txtDetailWebView.loadDataWithBaseURL("about:blank", product
					.getTxtDetail().toString().trim(), "text/html", "utf-8",
					null);
			noticeWebView.loadDataWithBaseURL("about:blank",
					product.getNotice().toString().trim(),"text/html", "utf-8", null);
			WebView detailView = (WebView) findViewById(R.id.product_detail_mobile_webview);
			detailView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
			detailView.loadDataWithBaseURL("about:blank", product.getDetail().toString().trim(), "text/html", "utf-8", null);
		}
		if (tehui != null) {
			// Only the first institution is shown. getMechanism must return a list, because size
			// is called on it.
			if (tehui.getMechanism().size() > 0) {
				mechanismNameView.setText(tehui.getMechanism().get(0)
						.getName());
				mechanismAddressView.setText(tehui.getMechanism().get(0)
						.getAddress());
				UiHelper.getImageFromServiceByImageLoader(tehui
						.getMechanism().get(0).getThumb(), mechanismThumb);
				// These values replace the defaults used by the institution phone entry.
				this.shopName = tehui.getMechanism().get(0).getName();
				this.shopTel = tehui.getMechanism().get(0).getTel();
				// the platform's own store shows the phone entry instead of the institution page
				if (this.shopName.contains("示例商城")) {
					mechanismDetailLayout.setVisibility(View.GONE);
					mechanismPhoneLayout.setVisibility(View.VISIBLE);
				} else {
					mechanismDetailLayout.setVisibility(View.VISIBLE);
					mechanismPhoneLayout.setVisibility(View.GONE);
				}
				// setStarByGrade receives the grade as a string, with true here and false for the
				// physicians.
				String grade = tehui.getMechanism().get(0).getGrade();
				UiHelper.setStarByGrade(true, grade, mechanismStar1,
						mechanismStar2, mechanismStar3, mechanismStar4,
						mechanismStar5);
				mechanismName = tehui.getMechanism().get(0).getName();
				mechanismUserId = tehui.getMechanism().get(0).getUserid();
			} else {
				mechanismLayout.setVisibility(View.GONE);
			}

			// size is read before any check, so getPhysician must not return null.
			int physicianArraySize = tehui.getPhysician().size();
			if (physicianArraySize == 0) {
				doctorLayout.setVisibility(View.GONE);
			} else {
				doctorLayout.setVisibility(View.VISIBLE);
				// With one physician, the second card and its spacer are removed. With two or
				// more, both cards show.
				if (physicianArraySize == 1) {
					doctor2Layout.setVisibility(View.GONE);
					this.findViewById(R.id.doctor2_space_between_two).setVisibility(View.GONE);
				}
				if (physicianArraySize > 0) {
					PhysicianInfo docotor1 = tehui.getPhysician().get(0);
					// A null entry leaves the card with its layout text and leaves its click ids
					// null.
					if (docotor1 != null) {
						doctor1Name.setText(docotor1.getUsername());
						// Only states "1" shows the badge; it is explicitly hidden otherwise.
						if ("1".equals(docotor1.getStates())) {
							doctor1StateBadge.setVisibility(View.VISIBLE);
						} else {
							doctor1StateBadge.setVisibility(View.GONE);
						}
						doctor1Position.setText(docotor1.getPosition());
						doctor1Company.setText(docotor1.getCompany());
						doctor1Skilled.setText(docotor1.getSkilled());
						doctor1CaseNum.setText(docotor1.getCasenum());
						UiHelper.setStarByGrade(false, docotor1.getGrade(),
								doctor1Star1, doctor1Star2, doctor1Star3,
								doctor1Star4, doctor1Star5);
						UiHelper.getImageFromServiceByImageLoader(docotor1
								.getThumb(), doctor1Avatar);
						doctor1UserId = docotor1.getUser_id();
						doctor1Name2 = docotor1.getUsername();
					}
				}

				if (physicianArraySize > 1) {
					PhysicianInfo docotor2 = tehui.getPhysician().get(1);
					if (docotor2 != null) {
						doctor2Name.setText(docotor2.getUsername());
						if ("1".equals(docotor2.getStates())) {
							doctor2StateBadge.setVisibility(View.VISIBLE);
						} else {
							doctor2StateBadge.setVisibility(View.GONE);
						}
						doctor2Position.setText(docotor2.getPosition());
						doctor2Company.setText(docotor2.getCompany());
						doctor2Skilled.setText(docotor2.getSkilled());
						doctor2CaseNum.setText(docotor2.getCasenum());
						UiHelper.setStarByGrade(false, docotor2.getGrade(),
								doctor2Star1, doctor2Star2, doctor2Star3,
								doctor2Star4, doctor2Star5);
						UiHelper.getImageFromServiceByImageLoader(docotor2
								.getThumb(), doctor2Avatar);
						doctor2UserId = docotor2.getUser_id();
						doctor2Name2 = docotor2.getUsername();
					}
				}
			}
		}

		// Zero entries hide the section. One entry makes the second item INVISIBLE, which unlike
		// GONE keeps its layout space. Two or more entries fill both items.
		if (groupBuyItems != null) {
			int relatedProductSize = groupBuyItems.size();
			if (relatedProductSize == 0) {
				relatedLayout.setVisibility(View.GONE);
			}
			if (relatedProductSize == 1) {
				relatedItem2Layout.setVisibility(View.INVISIBLE);
			}
			if (relatedProductSize > 0) {
				GroupBuyItem relatedProduct1 = groupBuyItems.get(0);
				if (relatedProduct1 != null) {
					relatedTitle1.setText(relatedProduct1.getTitle());
					// Related prices are shown as returned, without PriceFormatter and without a
					// currency sign.
					relatedTeamPrice1.setText(relatedProduct1
							.getTeam_price());
					relatedMarketPrice1.setText(relatedProduct1
							.getMarket_price());
					relatedMarketPrice1.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
					relatedSold1.setText("已售" + relatedProduct1.getNow_number());
					UiHelper.getImageFromServiceByImageLoader(relatedProduct1
							.getImgurl(), relatedImage1);
					relatedHuiId1 = relatedProduct1.getId();
				}
			}
			if (relatedProductSize > 1) {
				GroupBuyItem relatedProduct2 = groupBuyItems.get(1);
				if (relatedProduct2 != null) {
					relatedTitle2.setText(relatedProduct2.getTitle());
					relatedTeamPrice2.setText(relatedProduct2
							.getTeam_price());
					relatedMarketPrice2.setText(relatedProduct2
							.getMarket_price());
					relatedMarketPrice2.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
					relatedSold2.setText("已售" + relatedProduct2.getNow_number());
					UiHelper.getImageFromServiceByImageLoader(relatedProduct2
							.getImgurl(), relatedImage2);
					relatedHuiId2 = relatedProduct2.getId();
				}
			}
		}

		// The cases follow the same rule: zero hides the section, one makes the second item
		// INVISIBLE, and only the first two are used.
		if (caseItems != null) {
			int commentArraySize = caseItems.size();
			if (commentArraySize == 0) {
				commentLayout.setVisibility(View.GONE);
			}
			if (commentArraySize == 1) {
				commentItem2Layout.setVisibility(View.INVISIBLE);
			}
			if (commentArraySize > 0) {
				CaseItem case1 = caseItems.get(0);
				if (case1 != null) {
					commentName1.setText(case1.getMyname());
					commentCount1.setText(case1.getTotal_comments());
					UiHelper.getImageFromServiceByImageLoader(case1
							.getImgurl_url(), commentImage1);
					UiHelper.getImageFromServiceByImageLoader(case1
							.getThumb_url(), commentThumb1);
					// Stored for the view-more entry, which opens this first case.
					commentNcid1 = case1.getNcid();
					commentUid1 = case1.getUid();

				}
			}
			if (commentArraySize > 1) {
				CaseItem case2 = caseItems.get(1);
				if (case2 != null) {
					commentName2.setText(case2.getMyname());
					commentCount2.setText(case2.getTotal_comments());
					UiHelper.getImageFromServiceByImageLoader(case2
							.getImgurl_url(), commentImage2);
					UiHelper.getImageFromServiceByImageLoader(case2
							.getThumb_url(), commentThumb2);
					commentNcid2 = case2.getNcid();
					commentUid2 = case2.getUid();

				}
			}
		}
		// Called at the end of every update, so each handled result counts toward the guide limit.
		showGuideOnce();
	}

	// the guide runs for the first three detail views only
	private void showGuideOnce() {
		// Reads the count with 0 as the default. For counts 0, 1 and 2 it schedules expand at 800
		// ms, collapse at 1800 ms and a refresh at 2500 ms, then stores the count plus one; for
		// example, a first update stores 1, while a fourth reads 3 and posts nothing.
		int shownCount = prefs.getInt(AppConstants.huiCountPrefKey, 0);
		if (shownCount < 3) {
			tipHandler.postDelayed(new PanelExpandRunnable(this), 800);
			tipHandler.postDelayed(new PanelCollapseRunnable(this), 1800);
			shownCount++;
			prefsEditor.putInt(AppConstants.huiCountPrefKey, shownCount);
			// commit writes synchronously, so the new count is stored before this method returns.
			prefsEditor.commit();
			tipHandler.postDelayed(new ProductDetailRefreshRunnable(this), 2500);
		}
	}

	/**
	 * Shows a one-action tip popup at tipAnchor and posts its dismissal 4000 ms later, on the same
	 * handler as the guide.
	 */
	protected void bindBackButton() {
		TipPopup tipPopup1 = new TipPopup(context, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tipPopup1.addAction(new TipAction(context, "点击或拖拽开启图文详情"));
		tipPopup1.show(context, tipAnchor);
		tipHandler.postDelayed(new DismissDialogRunnable(this,
				tipPopup1), 4000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mechanism_detail_layout:
			Intent in = new Intent(context, MiInsDetailActivity.class);
			// Opens the institution page only when the id or the name is set. Both are null until
			// a result with an institution arrives, and until then the tap does nothing.
			if (mechanismUserId != null || mechanismName != null) {
				in.putExtra("id", mechanismUserId);
				in.putExtra("name", mechanismName);
				startActivity(in);
			}
			break;
		case R.id.phone_layout:
			// This entry and both service-hotline entries dial the same fixed number; only the
			// institution phone entry uses shopTel.
			UiHelper.getCustomEffectPhoneDialog(context, "400-0000-000");
			break;
		case R.id.mechanism_phone_layout:
			// shopTel holds the default until a result with an institution replaces it.
			UiHelper.getCustomEffectPhoneDialog(context, shopTel);
			break;
		case R.id.product_detail_layout:
			// Needs product loaded; this entry is clickable before the load task returns, and
			// until then the click does nothing.
			if (product == null) {
				break;
			}
			Intent detailIntent = new Intent(context,
					HuiProductWebViewDetail.class);
			detailIntent.putExtra("hui", huiId);
			// The trimmed detail HTML is sent as an extra, and the whole HuiDetail goes under
			// "base_info" through putSerializable, which requires a Serializable.
			detailIntent.putExtra(AppConstants.EXTRA_DETAIL_HTML, product.getDetail()
					.toString().trim());
			Bundle bundle = new Bundle();
			bundle.putSerializable("base_info", product);
			detailIntent.putExtras(bundle);
			startActivity(detailIntent);
			break;
		case R.id.service_hotline2_layout:
			UiHelper.getCustomEffectPhoneDialog(context, "400-0000-000");
			break;
		case R.id.service_hotline1_layout:
			UiHelper.getCustomEffectPhoneDialog(context, "400-0000-000");
			break;
		case R.id.hui_detail_product_look_buy_info:
			// The buy-info screen is opened without any extras.
			ActivityNavigator.ActivityGoToRightOther(context, HuiProdcutDetailBuyInfoActivity.class);
			break;
		case R.id.doctor1_layout:
			// doctor1UserId and doctor1Name2 are null until a result with a first physician
			// arrives.
			Intent docInt1 = new Intent(context, MiDocDetailActivity.class);
			docInt1.putExtra("uid", doctor1UserId);
			docInt1.putExtra("name", doctor1Name2);
			startActivity(docInt1);
			break;
		case R.id.doctor2_layout:
			Intent docInt2 = new Intent(context, MiDocDetailActivity.class);
			docInt2.putExtra("uid", doctor2UserId);
			docInt2.putExtra("name", doctor2Name2);
			startActivity(docInt2);
			break;
		case R.id.related_item1_layout:
			// Opens a new instance of this activity for the related deal; the current screen stays
			// underneath.
			Intent relatedIntent = new Intent(context,
					HuiProdcutDetailActivity.class);
			relatedIntent.putExtra("hui", relatedHuiId1);
			startActivity(relatedIntent);
			break;
		case R.id.related_item2_layout:
			Intent relatedIntent2 = new Intent(context,
					HuiProdcutDetailActivity.class);
			relatedIntent2.putExtra("hui", relatedHuiId2);
			startActivity(relatedIntent2);
			break;
		case R.id.hui_detail_deposite_buy_button:
			// Only the deal id is passed, under the key "id", so ordering does not depend on the
			// product having loaded.
			HashMap<String, String> paras = new HashMap<String, String>();
			paras.put("id", huiId);
			ActivityNavigator.ActivityGoToRightWheathNeedLogin(context,
					HuiSubmitOrderActivity.class, paras);
			break;
		case R.id.comment_item2_layout:
			HashMap<String, String> daily2 = new HashMap<String, String>();
			daily2.put("ncid", commentNcid2);
			daily2.put("uid", commentUid2);
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
					MiDailyActivity.class, daily2);
			break;
		case R.id.hui_detail_product_article_view_more:
			// The view-more entry opens the first case; the second case item opens the second.
			HashMap<String, String> daily = new HashMap<String, String>();
			daily.put("ncid", commentNcid1);
			daily.put("uid", commentUid1);
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(context,
					MiDailyActivity.class, daily);
			break;
		case R.id.hui_detail_social_share:
			// Sharing is skipped silently until the product is loaded. The link is built from
			// huiId, while the title, image and summary come from the product.
			if (product != null) {
				UiHelper.getMyShareAppDialog(this, product.getTitle(),
						product.getImage(), product.getSummary(),
						"http://m.shop.example/store/view/" + huiId);
			}

			break;
		}
	}
	@Override
	public void onBackPressed() {
		// Back first closes an expanded or anchored panel; the next press leaves the screen
		// through the default handling.
		if ((panelLayout != null && panelLayout.isPanelExpanded()) || panelLayout.isPanelAnchored()) {
			panelLayout.collapsePanel();
		}else {
			super.onBackPressed();
		}
	}
}
