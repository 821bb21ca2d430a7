/*
 * Hosts the order pages in an ActivityGroup and marks the current tab by swapping text colour and
 * background on both tab labels at each tap. onCreate sets content, registers the receiver, finds
 * views, attaches the pager adapter and binds listeners in that order, and onDestroy unregisters
 * the receiver.
 */
package com.zenvinor.beauty;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.adapter.OrderPagerAdapter;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.widget.myviewpager.CustomViewPager;

/**
 * Order screen with two pager tabs, all orders and pending payment, switched by taps; an
 * orderFinishAction broadcast (sent on back from a tab page) closes it.
 */
public class CenterMyOrderActivity extends ActivityGroup implements
		View.OnClickListener {

	private TextView tabAllText; // 全部
	private TextView tabPendingText; // 待付款；

	private CustomViewPager viewPager;
	private OrderPagerAdapter pagerAdapter;

	private MessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
		// The receiver, built with this activity, is registered before any view is looked up and
		// stays registered until onDestroy.
		registerReceiver2();
		initViews();
		// initAdapter needs viewPager from initViews, and bindClickListeners needs the tab views,
		// so this order must be kept.
		initAdapter();
		bindClickListeners();

	}

	private void initContentView() {
		this.setContentView(R.layout.activity_center_my_order);
	}

	private void initViews() {
		this.viewPager = (CustomViewPager) findViewById(R.id.center_my_order_customViewPager);
		this.tabAllText = (TextView) findViewById(R.id.center_my_order_quanbu);
		this.tabPendingText = (TextView) findViewById(R.id.center_my_order_daifukuan);
	}

	private void initAdapter() {
		this.pagerAdapter = new OrderPagerAdapter(this);
		this.viewPager.setAdapter(pagerAdapter);
		// Starts on page 0, the all-orders tab.
		this.viewPager.setCurrentItem(0);
	}

	private void bindClickListeners() {

		this.tabAllText.setOnClickListener(this);
		this.tabPendingText.setOnClickListener(this);

		View backView = findViewById(R.id.center_my_order_back);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.center_my_order_quanbu: {
                // Each tab tap sets the page and restyles both labels, so the two branches must
                // stay mirror images of each other.
                this.viewPager.setCurrentItem(0);
                this.tabAllText.setTextColor(Color.parseColor("#FFffffff"));
                this.tabAllText.setBackgroundResource(2130837908);
                this.tabPendingText.setTextColor(Color.parseColor("#FFff6a98"));
                this.tabPendingText.setBackgroundResource(2130837988);

                break;
            }
            case R.id.center_my_order_daifukuan: {
                // Page 1 is the pending-payment list; here the all tab gets the pink text and the
                // pending tab white.
                this.viewPager.setCurrentItem(1);
                this.tabAllText.setTextColor(Color.parseColor("#FFff6a98"));
                this.tabPendingText.setTextColor(Color.parseColor("#FFffffff"));

                this.tabAllText.setBackgroundResource(2130837909);
                this.tabPendingText.setBackgroundResource(2130837987);

                break;
            }
            case R.id.center_my_order_back: {
                finish();
                break;
            }
		}

	}

	private void registerReceiver2() {
		IntentFilter intentFilter = new IntentFilter(
				AppConstants.orderFinishAction);
		// The filter also lists CATEGORY_DEFAULT, so an orderFinishAction broadcast that carries
		// the default category still matches.
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		receiver = new MessageReceiver(this);
		this.registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering after super.onDestroy and clearing the field drops this activity's
		// reference to the receiver.
		this.unregisterReceiver(this.receiver);
		this.receiver = null;
	}

}
