/*
 * Shows a lazily loading view pager under an arc tab strip. The start page comes from the "mode"
 * extra, and three entry buttons also jump between pages. Activity results go to the adapter's
 * expert and organization fragments whenever the adapter has created them.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvinor.beauty.adapter.MainPagerAdapter2;
import com.zenvinor.beauty.util.DensityUtil;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;
import com.zenvinor.beauty.widget.quickreturn.ArcPagerSlidingTabStrip;

public class MiActivity extends BaseActivity implements View.OnClickListener{
    
    private MainPagerAdapter2 pagerAdapter;
    /**
     * 1 or 2 opens that page at start. Any other value, including the default 0, leaves the pager
     * on its first item.
     */
    private int mode = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mi);
        mode = getIntent().getIntExtra("mode", 0);
        initContent();
    }
    
    protected void initContent() {
    	initPagerAndStrip();
    	bindEvents();
    }
    
    private void initPagerAndStrip(){
    	LazyViewPager viewPager = (LazyViewPager) findViewById(R.id.my_viewpager);
        pagerAdapter = new MainPagerAdapter2(this);
        viewPager.setAdapter(pagerAdapter);
        ArcPagerSlidingTabStrip indicator = (ArcPagerSlidingTabStrip)findViewById(R.id.arcTabStrip_indictor);
        indicator.setViewPager(viewPager);
        // Text size and line width are given in dp and turned into pixels, so they look the same
        // size on any screen density.
        indicator.setTextSize(DensityUtil.dip2px(this, 14.0F));
        indicator.setBackground(R.drawable.tab_selected_bg);
        // The two colours are parsed from ARGB hex strings.
        indicator.setColor(Color.parseColor("#ffff6a98"), Color.parseColor("#fff7f5f6"));
        indicator.setLineWidth(DensityUtil.dip2px(this, 1.0F));
        switch(mode) {
        case 1:
        	viewPager.setCurrentItem(1);
        	break;
        case 2:
        	viewPager.setCurrentItem(2);
        	break;
        default:;
        }
    }
     
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        // The left button goes to page 1, the middle to page 2 and the right to page 0, each with
        // a smooth scroll. Every branch looks the pager up again by its id.
        if (v.getId() == R.id.id_first_enter_left) {
        	ViewPager viewPager = (ViewPager) findViewById(R.id.my_viewpager);
        	viewPager.setCurrentItem(1, true);
        } else if (v.getId() == R.id.id_first_enter_middle) {
        	ViewPager viewPager = (ViewPager) findViewById(R.id.my_viewpager);
        	viewPager.setCurrentItem(2, true);
        } else if (v.getId() == R.id.id_first_enter_right) {
        	ViewPager viewPager = (ViewPager) findViewById(R.id.my_viewpager);
        	viewPager.setCurrentItem(0, true);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Each fragment gets the result only if the adapter has created it, so pages that were
    	// never shown get nothing.
    	if (pagerAdapter.expertFragment != null) {
    		pagerAdapter.expertFragment.onActivityResult(requestCode, resultCode, data);
    	}
    	if (pagerAdapter.organizationFragment != null) {
    		pagerAdapter.organizationFragment.onActivityResult(requestCode, resultCode, data);
    	}
    }
    
}
