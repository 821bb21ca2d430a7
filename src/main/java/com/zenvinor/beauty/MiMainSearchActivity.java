/*
 * Screen with a keyword box and a tab strip over a LazyViewPager fed by SearchPagerAdapter.
 * onCreate binds the box's editor action to MainSearchEditorListener, which is built with this
 * activity. It then sets up the common views, builds the pager and styles the strip.
 */
package com.zenvinor.beauty;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;

import com.zenvinor.beauty.adapter.SearchPagerAdapter;
import com.zenvinor.beauty.util.DensityUtil;
import com.zenvinor.beauty.widget.myviewpager.LazyViewPager;
import com.zenvinor.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

/**
 * A search screen with lazily loaded tab pages; the search key of the query box reloads them
 * for its text.
 */
public class MiMainSearchActivity extends BaseActivity {
	/**
	 * Assigned in initTabs, which runs after bindSearch, so it stays null until onCreate has built
	 * the views.
	 */
	private SearchPagerAdapter pagerAdt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_search);
		initViews();
	}

	private void initViews() {
		bindSearch();
		initCommonViews();
		initTabs();
	}

	private void bindSearch() {
		EditText query = (EditText) findViewById(R.id.et_keyword);
		query.setOnEditorActionListener(new MainSearchEditorListener(this));
	}

	private void initTabs() {
		LazyViewPager pager = (LazyViewPager) findViewById(R.id.viewpager);
		pagerAdt = new SearchPagerAdapter(this, true);
		pager.setAdapter(pagerAdt);

		LazyViewPagerPagerSlidingTabStrip tabs = (LazyViewPagerPagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setAllCaps(false);
		tabs.setTabTypefaceStyle(Typeface.NORMAL);
		// Tabs keep their natural width instead of stretching across the strip; the sizes below
		// are dp values turned into pixels by dip2px.
		tabs.setShouldExpand(false);
		tabs.setTextSize(DensityUtil.dip2px(this, 14));
		tabs.setUnderlineHeight(DensityUtil.dip2px(this, 0.5f));
		tabs.setUnderlineColorResource(R.color.tpsWhile);
		tabs.setDividerColor(getResources().getColor(
				android.R.color.transparent));
		tabs.setIndicatorColorResource(R.color.basepink);
		tabs.setIndicatorHeight(DensityUtil.dip2px(this, 4));
		tabs.setDividerPadding(DensityUtil.dip2px(this, 4));
		tabs.setSmoothScrollingEnabled(true);
		tabs.setUnderLineWidth(DensityUtil.dip2px(this, 48));

		// Attached last, so the strip picks up the styling above and the adapter already set on
		// the pager.
		tabs.setViewPager(pager);
	}
}
