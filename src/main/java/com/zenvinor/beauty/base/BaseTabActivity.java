package com.zenvinor.beauty.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.IdNameSerial;
import com.zenvinor.beauty.widget.myviewpager.CustomViewPager;

import java.util.ArrayList;

/**
 * Two-tab screen. Subclasses supply the tab list, and the pager is wired up later by TabsInitTask.
 */
public abstract class BaseTabActivity extends FragmentActivity implements OnClickListener{
	ArrayList<IdNameSerial> tabs;
	TabPagerAdapter pagerAdapter;
	CustomViewPager viewPager;
	private TextView tabLeft;
	private TextView tabRight;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Order matters: the views must be found before the tabs task and the listeners use them.
		initLayout();
		initViews();//init the views on tab layout
		initTabs();//init the tab fragments
		bindListeners();//bind the listeners
	}

	/**
	 * Initial current layout
	 */
	private void initLayout(){
		setContentView(R.layout.tab_activity_layout);
	}
	/**
	 * Initial the current layout views
	 */
	private void initViews(){
		viewPager = (CustomViewPager) findViewById(R.id.order_main_pager);
		tabLeft = (TextView) findViewById(R.id.order_main_tab_left);
		tabRight = (TextView) findViewById(R.id.order_main_tab_right);
	}
	/**
	 * initial the tab fragments on one view pager
	 */
	private void initTabs() {
		// Called inside onCreate, so any subclass field set after super.onCreate is not yet set
		// here.
		tabs = setYourTabName();
		TabsInitTask orderTabRunnable = new TabsInitTask(this);
		// The adapter is attached 100 ms later on the main thread. Until then the pager has no
		// adapter, including when a tab is clicked.
		new Handler().postDelayed(orderTabRunnable, 100);//set delay time for tab init
	}
	
	private void bindListeners(){
		tabLeft.setOnClickListener(this);
		tabRight.setOnClickListener(this);
	}
	
	/**
	 * should set tab name and set the tab fragment will be add to the view pager
	 * @return 
	 */
	public abstract ArrayList<IdNameSerial> setYourTabName();
	
	/**
	 * handles the tab button click event
	 */
	@Override
	public void onClick(View v) {
		// Only two tabs exist: left selects page 0 and right page 1, and each swaps the colours
		// and backgrounds of both buttons.
		int id = v.getId();
		if(id == R.id.order_main_tab_left){
			viewPager.setCurrentItem(0);
			tabLeft.setTextColor(Color.parseColor("#FFffffff"));
			tabLeft.setBackgroundResource(R.drawable.btn_common_left_normal);
			tabRight.setTextColor(Color.parseColor("#FFff6a98"));
			tabRight.setBackgroundResource(R.drawable.btn_common_right_normal);
		}else if(id ==R.id.order_main_tab_right){
			viewPager.setCurrentItem(1);
			tabLeft.setTextColor(Color.parseColor("#FFff6a98"));
			tabRight.setTextColor(Color.parseColor("#FFffffff"));
			tabLeft.setBackgroundResource(R.drawable.btn_common_left_pressed);
			tabRight.setBackgroundResource(R.drawable.btn_common_right_pressed);
		}
	}
}
