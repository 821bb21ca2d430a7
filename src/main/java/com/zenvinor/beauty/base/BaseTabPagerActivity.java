/*
 * Abstract base activity for swipeable fragment pages with a tab strip and a moving underline.
 * onCreate sets the layout, finds the pager and both indicators, then calls the subclass's
 * loadData. It then binds the fragments and titles that loadData filled into one adapter. A back
 * press sends a broadcast instead of closing the page.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.adapter.BaseFragmentPagerAdapter;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.nav.BroadcastSender;
import com.zenvinor.beauty.model.TextItem;
import com.zenvinor.beauty.widget.vpi.TabPageIndicator;
import com.zenvinor.beauty.widget.vpi.UnderlinePageIndicatorEx;

import java.util.ArrayList;

/**
 * 带有tab的fragment页面该容器页面，包含TabPageIndicator，
 * 在繁衍页面中，请在onCreate方法中调用本页面的onCreate方法 
 */
public abstract class BaseTabPagerActivity extends FragmentActivity{  
	protected Context context;
    //vp总容器、显示相关属性
    private ViewPager viewPager;  
    private TabPageIndicator tabIndicator;//显示tab标签
    private UnderlinePageIndicatorEx underlineIndicator;//显示下面的游动滚条
    //数据属性，显示的fragment的数据、tab中的标签数据
    protected ArrayList<Fragment> fragments ;  
    protected ArrayList<TextItem> titles ;  
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        context = this;
        setLayout();
        findViews();
        initPager();  
    }
    
    /**
     * Protected so a subclass can use another layout. That layout must still contain indicator,
     * underline_indicator and pager, or findViews leaves nulls and bindAdapter fails.
     */
    protected void setLayout(){
    	setContentView(R.layout.base_page_layout);  
    }
    
    private void findViews(){
    	tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);  
        underlineIndicator = (UnderlinePageIndicatorEx) findViewById(R.id.underline_indicator);  
        viewPager = (ViewPager) findViewById(R.id.pager);  
    }
    
    private void initPager(){
    	// loadData runs before the adapter is built, so the lists are read when the activity is
    	// created.
    	loadData();
        bindAdapter();
    }

	private void bindAdapter() {
		BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()); 
        adapter.setTitleList(titles);
        adapter.setFragmentContentList(fragments);
        
        viewPager.setAdapter(adapter);  

        // Both indicators are attached to the same pager.
        tabIndicator.setViewPager(viewPager);  
        underlineIndicator.setViewPager(viewPager);
        underlineIndicator.setFades(false);
        // The underline indicator is also registered as the tab indicator's page-change listener,
        // so page changes the tab indicator receives reach it too.
        tabIndicator.setOnPageChangeListener(underlineIndicator);
    }

  //此处加入子类的数据
  protected abstract void loadData();

	//拦截返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of BACK is consumed. It sends orderFinishAction and returns true, so
		// the activity stays open and closing is left to whoever receives the broadcast.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			BroadcastSender
					.sendCommonBroadCast(AppConstants.orderFinishAction,
							getApplicationContext());
			return true;// 返回true，不关闭当前页面
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
